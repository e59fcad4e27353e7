/*
 * Builds StoresDataSourceDefault for Dagger from four providers: network status, a
 * StoreLocatorService, a FasciaConfigRepository and a coroutine dispatcher. The constructor only
 * keeps the providers. They are resolved inside get(), so each call builds a new data source from
 * whatever the providers return at that moment. create() wraps providers into a new factory, and
 * newInstance() takes dependencies that already exist.
 */
package com.vallario.data.repositories.stores;

import com.vallario.data.api.services.StoreLocatorService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoresDataSourceDefault_Factory implements Factory {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<StoreLocatorService> storeLocatorServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public StoresDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<StoreLocatorService> storeLocatorServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.storeLocatorServiceProvider = storeLocatorServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StoresDataSourceDefault get() {
    // Every provider is asked again on each call. A provider that creates new objects therefore
    // gives each data source its own dependencies.
    return newInstance(networkStatusProvider.get(), storeLocatorServiceProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static StoresDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<StoreLocatorService> storeLocatorServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new StoresDataSourceDefault_Factory(networkStatusProvider, storeLocatorServiceProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * The four arguments go straight to the StoresDataSourceDefault constructor in the same order.
   */
  public static StoresDataSourceDefault newInstance(NetworkStatus networkStatus,
      StoreLocatorService storeLocatorService, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new StoresDataSourceDefault(networkStatus, storeLocatorService, fasciaConfigRepository, dispatcher);
  }
}
