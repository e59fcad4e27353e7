package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.BrandsListService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.brands.BrandDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideBrandDataSourceFactory implements KeyFactory<BrandDataSource> {
  private final KeyFactory<BrandsListService> serviceProvider;
  private final KeyFactory<NetworkStatus> networkStatusProvider;
  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideBrandDataSourceFactory(
        KeyFactory<BrandsListService> serviceProvider,
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public BrandDataSource get() {
    return provideBrandDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideBrandDataSourceFactory create(
        KeyFactory<BrandsListService> serviceProvider,
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideBrandDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static BrandDataSource provideBrandDataSource(BrandsListService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideBrandDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
