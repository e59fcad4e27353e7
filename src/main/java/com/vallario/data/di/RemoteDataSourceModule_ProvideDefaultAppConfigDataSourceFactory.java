package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.ConfigurationService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.configuration.AppConfigDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory implements KeyFactory<AppConfigDataSource> {
  private final KeyFactory<ConfigurationService> configurationServiceProvider;
  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;
  private final KeyFactory<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory(
        KeyFactory<ConfigurationService> configurationServiceProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<NetworkStatus> networkStatusProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public AppConfigDataSource get() {
    return provideDefaultAppConfigDataSource(configurationServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory create(
        KeyFactory<ConfigurationService> configurationServiceProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<NetworkStatus> networkStatusProvider) {
    return new RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory(configurationServiceProvider, fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  public static AppConfigDataSource provideDefaultAppConfigDataSource(
      ConfigurationService configurationService, FasciaConfigRepository fasciaConfigRepository,
      NetworkStatus networkStatus) {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideDefaultAppConfigDataSource(configurationService, fasciaConfigRepository, networkStatus));
  }
}
