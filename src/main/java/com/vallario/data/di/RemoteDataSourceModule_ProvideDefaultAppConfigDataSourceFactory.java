/*
 * Produces the default AppConfigDataSource from a ConfigurationService, a FasciaConfigRepository
 * and a NetworkStatus. The constructor and create() capture one provider for each. get() resolves
 * them and hands them to the static provideDefaultAppConfigDataSource, which calls
 * RemoteDataSourceModule.INSTANCE and requires a non-null answer. The order here is configuration
 * service, then fascia config, then network status, which is the module method's order, with
 * network status last.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.ConfigurationService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.configuration.AppConfigDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory implements Factory<AppConfigDataSource> {
  private final Provider<ConfigurationService> configurationServiceProvider;
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;
  private final Provider<NetworkStatus> networkStatusProvider;

  /**
   * Holding providers rather than objects means no configuration service is built until a data
   * source is requested.
   */
  public RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory(
        Provider<ConfigurationService> configurationServiceProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<NetworkStatus> networkStatusProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public AppConfigDataSource get() {
    // All three providers are resolved again on each call, left to right, before the module is
    // asked.
    return provideDefaultAppConfigDataSource(configurationServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory create(
        Provider<ConfigurationService> configurationServiceProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<NetworkStatus> networkStatusProvider) {
    return new RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory(configurationServiceProvider, fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  public static AppConfigDataSource provideDefaultAppConfigDataSource(
      ConfigurationService configurationService, FasciaConfigRepository fasciaConfigRepository,
      NetworkStatus networkStatus) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideDefaultAppConfigDataSource(configurationService, fasciaConfigRepository, networkStatus));
  }
}
