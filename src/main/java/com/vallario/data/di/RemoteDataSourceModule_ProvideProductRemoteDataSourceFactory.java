package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.ProductService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.product.ProductDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideProductRemoteDataSourceFactory implements KeyFactory {
  private final KeyFactory<ProductService> serviceProvider;

  private final KeyFactory<NetworkStatus> networkStatusProvider;

  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideProductRemoteDataSourceFactory(
      KeyFactory<ProductService> serviceProvider, KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public ProductDataSource get() {
    return provideProductRemoteDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideProductRemoteDataSourceFactory create(
      KeyFactory<ProductService> serviceProvider, KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideProductRemoteDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static ProductDataSource provideProductRemoteDataSource(ProductService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideProductRemoteDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
