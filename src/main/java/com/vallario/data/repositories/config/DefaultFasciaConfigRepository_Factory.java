/*
 * Dagger factory for DefaultFasciaConfigRepository, which combines a FasciaConfigDataStore with a
 * NetworkConfiguration. Both providers are held until get() resolves them and passes the values to
 * newInstance. create wraps existing providers, and newInstance takes ready values for callers
 * that build the repository by hand.
 */
package com.vallario.data.repositories.config;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultFasciaConfigRepository_Factory implements Factory<DefaultFasciaConfigRepository> {
  private final Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public DefaultFasciaConfigRepository_Factory(
      Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    this.fasciaConfigDataStoreProvider = fasciaConfigDataStoreProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  public static DefaultFasciaConfigRepository_Factory create(
      Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new DefaultFasciaConfigRepository_Factory(fasciaConfigDataStoreProvider,
        networkConfigurationProvider);
  }

  public static DefaultFasciaConfigRepository newInstance(
      FasciaConfigDataStore fasciaConfigDataStore, NetworkConfiguration networkConfiguration) {
    return new DefaultFasciaConfigRepository(fasciaConfigDataStore, networkConfiguration);
  }

  @Override
  public DefaultFasciaConfigRepository get() {
    // The data store is resolved before the network configuration. Both are fetched on every call,
    // so this factory caches no instance.
    return newInstance(fasciaConfigDataStoreProvider.get(), networkConfigurationProvider.get());
  }
}
