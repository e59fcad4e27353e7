package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.StoreLocatorService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.stores.StoresDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import su.a_2;

public final class RemoteDataSourceModule_ProvideStoresRemoteDataSourceFactory implements a_2<StoresDataSource> {
  private final a_2<StoreLocatorService> serviceProvider;

  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideStoresRemoteDataSourceFactory(
      a_2<StoreLocatorService> serviceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public StoresDataSource get() {
    return provideStoresRemoteDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideStoresRemoteDataSourceFactory create(
      a_2<StoreLocatorService> serviceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideStoresRemoteDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static StoresDataSource provideStoresRemoteDataSource(StoreLocatorService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    return d_2.d(RemoteDataSourceModule.INSTANCE.provideStoresRemoteDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
