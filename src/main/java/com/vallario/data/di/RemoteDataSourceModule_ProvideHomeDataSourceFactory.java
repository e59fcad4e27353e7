package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.AmazonHomeContentService;
import com.vallario.data.api.services.HomeContentService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.home.HomeDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideHomeDataSourceFactory implements KeyFactory {
  private final KeyFactory<HomeContentService> homeContentServiceProvider;

  private final KeyFactory<AmazonHomeContentService> amazonHomeContentServiceProvider;

  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final KeyFactory<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideHomeDataSourceFactory(
      KeyFactory<HomeContentService> homeContentServiceProvider,
      KeyFactory<AmazonHomeContentService> amazonHomeContentServiceProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<NetworkStatus> networkStatusProvider) {
    this.homeContentServiceProvider = homeContentServiceProvider;
    this.amazonHomeContentServiceProvider = amazonHomeContentServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public HomeDataSource get() {
    return provideHomeDataSource(homeContentServiceProvider.get(), amazonHomeContentServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideHomeDataSourceFactory create(
      KeyFactory<HomeContentService> homeContentServiceProvider,
      KeyFactory<AmazonHomeContentService> amazonHomeContentServiceProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<NetworkStatus> networkStatusProvider) {
    return new RemoteDataSourceModule_ProvideHomeDataSourceFactory(homeContentServiceProvider, amazonHomeContentServiceProvider, fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  public static HomeDataSource provideHomeDataSource(HomeContentService homeContentService,
      AmazonHomeContentService amazonHomeContentService,
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus) {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideHomeDataSource(homeContentService, amazonHomeContentService, fasciaConfigRepository, networkStatus));
  }
}
