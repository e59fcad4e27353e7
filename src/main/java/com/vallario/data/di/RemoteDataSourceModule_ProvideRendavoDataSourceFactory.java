package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.RendavoService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.rendavo.RendavoDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideRendavoDataSourceFactory implements KeyFactory {
  private final KeyFactory<NetworkStatus> networkStatusProvider;

  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final KeyFactory<RendavoService> rendavoServiceProvider;

  public RemoteDataSourceModule_ProvideRendavoDataSourceFactory(
      KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<RendavoService> rendavoServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.rendavoServiceProvider = rendavoServiceProvider;
  }

  @Override
  public RendavoDataSource get() {
    return provideRendavoDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), rendavoServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideRendavoDataSourceFactory create(
      KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<RendavoService> rendavoServiceProvider) {
    return new RemoteDataSourceModule_ProvideRendavoDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, rendavoServiceProvider);
  }

  public static RendavoDataSource provideRendavoDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, RendavoService rendavoService) {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideRendavoDataSource(networkStatus, fasciaConfigRepository, rendavoService));
  }
}
