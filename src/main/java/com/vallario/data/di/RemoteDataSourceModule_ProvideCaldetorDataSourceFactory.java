package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.CaldetorService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.caldetor.CaldetorDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideCaldetorDataSourceFactory implements KeyFactory<CaldetorDataSource> {
  private final KeyFactory<NetworkStatus> networkStatusProvider;
  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;
  private final KeyFactory<CaldetorService> caldetorServiceProvider;

  public RemoteDataSourceModule_ProvideCaldetorDataSourceFactory(
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<CaldetorService> caldetorServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.caldetorServiceProvider = caldetorServiceProvider;
  }

  @Override
  public CaldetorDataSource get() {
    return provideCaldetorDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), caldetorServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCaldetorDataSourceFactory create(
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<CaldetorService> caldetorServiceProvider) {
    return new RemoteDataSourceModule_ProvideCaldetorDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, caldetorServiceProvider);
  }

  public static CaldetorDataSource provideCaldetorDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, CaldetorService caldetorService) {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCaldetorDataSource(networkStatus, fasciaConfigRepository, caldetorService));
  }
}
