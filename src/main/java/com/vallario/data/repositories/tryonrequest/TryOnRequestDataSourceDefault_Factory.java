/*
 * Builds TryOnRequestDataSourceDefault objects for Dagger from four Providers: NetworkStatus,
 * TryOnRequestService, FasciaConfigRepository and CoroutineDispatcher. create stores the
 * providers, get resolves them, and newInstance passes them by position to the constructor. Unlike
 * the other data source factories here, this one also depends on a domain-layer repository, so the
 * data source sits downstream of FasciaConfigRepository in the dependency graph.
 */
package com.vallario.data.repositories.tryonrequest;

import com.vallario.data.api.services.TryOnRequestService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class TryOnRequestDataSourceDefault_Factory implements Factory {

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<TryOnRequestService> tryOnRequestServiceProvider;

  /**
   * This field is typed by the domain interface FasciaConfigRepository, so the binding chosen for
   * that interface decides what the data source receives.
   */
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TryOnRequestDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<TryOnRequestService> tryOnRequestServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.tryOnRequestServiceProvider = tryOnRequestServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TryOnRequestDataSourceDefault get() {
    // All four providers are resolved on each call, in constructor order, giving a new data source
    // every time.
    return newInstance(networkStatusProvider.get(), tryOnRequestServiceProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static TryOnRequestDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<TryOnRequestService> tryOnRequestServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TryOnRequestDataSourceDefault_Factory(networkStatusProvider, tryOnRequestServiceProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  public static TryOnRequestDataSourceDefault newInstance(NetworkStatus networkStatus,
      TryOnRequestService tryOnRequestService, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new TryOnRequestDataSourceDefault(networkStatus, tryOnRequestService, fasciaConfigRepository, dispatcher);
  }
}
