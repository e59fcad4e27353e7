/*
 * Dagger factory for DefaultAppConfigDataSource, built from a configuration service, the fascia
 * config repository and a network status. Unlike the Caldetor and counties data-source factories,
 * it takes no coroutine dispatcher. The providers are stored at construction and resolved only
 * when get() runs, which passes one value from each to newInstance.
 */
package com.vallario.data.repositories.configuration;

import com.vallario.data.api.services.ConfigurationService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultAppConfigDataSource_Factory implements Factory<DefaultAppConfigDataSource> {
  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  public DefaultAppConfigDataSource_Factory(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  public static DefaultAppConfigDataSource_Factory create(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    return new DefaultAppConfigDataSource_Factory(configurationServiceProvider,
        fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  public static DefaultAppConfigDataSource newInstance(ConfigurationService configurationService,
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus) {
    // The order is service, repository, network status. The other data-source factories put
    // network status first, so keep each call aligned with its own constructor.
    return new DefaultAppConfigDataSource(configurationService, fasciaConfigRepository, networkStatus);
  }

  @Override
  public DefaultAppConfigDataSource get() {
    // Each call asks all three providers again and builds a fresh data source.
    return newInstance(configurationServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }
}
