/*
 * Supplies a StoreBarcodeDataSource from a StoreBarcodeService and the network status through
 * provideStoresBarcodeRemoteDataSource on the RemoteDataSourceModule singleton. Unlike the
 * three-argument remote factories in this package it takes no fascia config repository. The
 * providers are resolved lazily in get(), service first.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.StoreBarcodeService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.stores.instorebarcode.StoreBarcodeDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideStoresBarcodeRemoteDataSourceFactory implements Factory<StoreBarcodeDataSource> {
  private final Provider<StoreBarcodeService> serviceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideStoresBarcodeRemoteDataSourceFactory(
      Provider<StoreBarcodeService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  /**
   * No result is kept between calls; every get() resolves both providers and asks the module for a
   * data source again.
   */
  @Override
  public StoreBarcodeDataSource get() {
    return provideStoresBarcodeRemoteDataSource(serviceProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideStoresBarcodeRemoteDataSourceFactory create(
      Provider<StoreBarcodeService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    return new RemoteDataSourceModule_ProvideStoresBarcodeRemoteDataSourceFactory(serviceProvider, networkStatusProvider);
  }

  public static StoreBarcodeDataSource provideStoresBarcodeRemoteDataSource(
      StoreBarcodeService service, NetworkStatus networkStatus) {
    // A null from the module fails fast with a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideStoresBarcodeRemoteDataSource(service, networkStatus));
  }
}
