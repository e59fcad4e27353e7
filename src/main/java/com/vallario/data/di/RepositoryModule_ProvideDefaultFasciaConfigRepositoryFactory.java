/*
 * Supplies a FasciaConfigRepository built from a FasciaConfigDataStore and a NetworkConfiguration,
 * both fetched from providers and passed to
 * RepositoryModule.INSTANCE.provideDefaultFasciaConfigRepository. The constructor and create store
 * the providers without calling them, so a provider whose value is not yet ready causes no failure
 * until get runs. Every get call reads both providers again and calls the module method again.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.config.FasciaConfigDataStore;
import com.vallario.data.repositories.config.NetworkConfiguration;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory implements Factory<FasciaConfigRepository> {
  private final Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider;

  /**
   * Resolved after the data store provider in get, because Java evaluates arguments left to right.
   */
  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory(
      Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    this.fasciaConfigDataStoreProvider = fasciaConfigDataStoreProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  public static RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory create(
      Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory(fasciaConfigDataStoreProvider, networkConfigurationProvider);
  }

  public static FasciaConfigRepository provideDefaultFasciaConfigRepository(
      FasciaConfigDataStore fasciaConfigDataStore, NetworkConfiguration networkConfiguration) {
    // The null check throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideDefaultFasciaConfigRepository(fasciaConfigDataStore, networkConfiguration));
  }

  @Override
  public FasciaConfigRepository get() {
    return provideDefaultFasciaConfigRepository(fasciaConfigDataStoreProvider.get(), networkConfigurationProvider.get());
  }
}
