package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.StoreBarcodeService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.stores.instorebarcode.StoreBarcodeDataSource;

import su.a_2;

public final class RemoteDataSourceModule_ProvideStoresBarcodeRemoteDataSourceFactory implements a_2<StoreBarcodeDataSource> {
  private final a_2<StoreBarcodeService> serviceProvider;

  private final a_2<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideStoresBarcodeRemoteDataSourceFactory(
      a_2<StoreBarcodeService> serviceProvider,
      a_2<NetworkStatus> networkStatusProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public StoreBarcodeDataSource get() {
    return provideStoresBarcodeRemoteDataSource(serviceProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideStoresBarcodeRemoteDataSourceFactory create(
      a_2<StoreBarcodeService> serviceProvider,
      a_2<NetworkStatus> networkStatusProvider) {
    return new RemoteDataSourceModule_ProvideStoresBarcodeRemoteDataSourceFactory(serviceProvider, networkStatusProvider);
  }

  public static StoreBarcodeDataSource provideStoresBarcodeRemoteDataSource(
      StoreBarcodeService service, NetworkStatus networkStatus) {
    return d_2.d(RemoteDataSourceModule.INSTANCE.provideStoresBarcodeRemoteDataSource(service, networkStatus));
  }
}
