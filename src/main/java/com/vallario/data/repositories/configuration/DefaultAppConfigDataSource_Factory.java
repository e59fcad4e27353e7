package com.vallario.data.repositories.configuration;

import com.vallario.data.api.services.ConfigurationService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import inject.KeyFactory;

public final class DefaultAppConfigDataSource_Factory implements KeyFactory<DefaultAppConfigDataSource> {
  private final KeyFactory<ConfigurationService> configurationServiceProvider;

  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final KeyFactory<NetworkStatus> networkStatusProvider;

  public DefaultAppConfigDataSource_Factory(
      KeyFactory<ConfigurationService> configurationServiceProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<NetworkStatus> networkStatusProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  public static DefaultAppConfigDataSource_Factory create(
      KeyFactory<ConfigurationService> configurationServiceProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<NetworkStatus> networkStatusProvider) {
    return new DefaultAppConfigDataSource_Factory(configurationServiceProvider,
        fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  public static DefaultAppConfigDataSource newInstance(ConfigurationService configurationService,
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus) {
    return new DefaultAppConfigDataSource(configurationService, fasciaConfigRepository, networkStatus);
  }

  @Override
  public DefaultAppConfigDataSource get() {
    return newInstance(configurationServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }
}
