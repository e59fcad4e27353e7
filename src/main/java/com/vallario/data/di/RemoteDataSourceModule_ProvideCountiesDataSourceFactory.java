package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.CountiesService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.counties.CountiesDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideCountiesDataSourceFactory implements KeyFactory<CountiesDataSource> {
  private final KeyFactory<NetworkStatus> networkStatusProvider;
  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;
  private final KeyFactory<CountiesService> countiesServiceProvider;

  public RemoteDataSourceModule_ProvideCountiesDataSourceFactory(
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<CountiesService> countiesServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.countiesServiceProvider = countiesServiceProvider;
  }

  @Override
  public CountiesDataSource get() {
    return provideCountiesDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), countiesServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCountiesDataSourceFactory create(
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<CountiesService> countiesServiceProvider) {
    return new RemoteDataSourceModule_ProvideCountiesDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, countiesServiceProvider);
  }

  public static CountiesDataSource provideCountiesDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, CountiesService countiesService) {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCountiesDataSource(networkStatus, fasciaConfigRepository, countiesService));
  }
}
