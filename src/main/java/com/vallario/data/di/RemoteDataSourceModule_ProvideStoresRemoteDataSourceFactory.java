/*
 * Supplies a StoresDataSource by passing a StoreLocatorService, the network status and the fascia
 * config repository to provideStoresRemoteDataSource on the RemoteDataSourceModule singleton. The
 * constructor only keeps the three providers, so building this factory triggers no dependency
 * creation. get() resolves them in the order service, network status, fascia config and hands them
 * to the static provide method, which rejects a null module result.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.StoreLocatorService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.stores.StoresDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideStoresRemoteDataSourceFactory implements Factory<StoresDataSource> {
  private final Provider<StoreLocatorService> serviceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideStoresRemoteDataSourceFactory(
      Provider<StoreLocatorService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  /**
   * No caching here: each call asks every provider again and calls the module method again; an
   * exception from a provider ends the call before the module runs.
   */
  @Override
  public StoresDataSource get() {
    return provideStoresRemoteDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideStoresRemoteDataSourceFactory create(
      Provider<StoreLocatorService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideStoresRemoteDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static StoresDataSource provideStoresRemoteDataSource(StoreLocatorService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    // A null return from the module becomes a NullPointerException instead of a null dependency.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideStoresRemoteDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
