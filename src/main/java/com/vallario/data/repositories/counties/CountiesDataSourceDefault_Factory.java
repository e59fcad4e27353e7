/*
 * Dagger factory for CountiesDataSourceDefault, fed by network status, a counties service, the
 * fascia config repository and a coroutine dispatcher. It keeps only providers, and get() resolves
 * each once per call before passing the values to newInstance. newInstance calls the constructor
 * directly, and create builds the factory from providers for wiring code.
 */
package com.vallario.data.repositories.counties;

import com.vallario.data.api.services.CountiesService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CountiesDataSourceDefault_Factory implements Factory<CountiesDataSourceDefault> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<CountiesService> countiesServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CountiesDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<CountiesService> countiesServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.countiesServiceProvider = countiesServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static CountiesDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<CountiesService> countiesServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CountiesDataSourceDefault_Factory(networkStatusProvider, countiesServiceProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  public static CountiesDataSourceDefault newInstance(NetworkStatus networkStatus,
      CountiesService countiesService, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    // The argument order is network status, service, repository, dispatcher. The Caldetor factory
    // puts the repository before the service, so changing one constructor does not change the
    // other.
    return new CountiesDataSourceDefault(networkStatus, countiesService, fasciaConfigRepository, dispatcher);
  }

  @Override
  public CountiesDataSourceDefault get() {
    // A new CountiesDataSourceDefault is built on every call; reuse happens only if the caller or
    // a scoped binding keeps it.
    return newInstance(networkStatusProvider.get(), countiesServiceProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }
}
