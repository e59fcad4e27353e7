package com.vallario.data.repositories.config;

import inject.KeyFactory;

public final class DefaultFasciaConfigRepository_Factory implements KeyFactory<DefaultFasciaConfigRepository> {
  private final KeyFactory<FasciaConfigDataStore> fasciaConfigDataStoreProvider;

  private final KeyFactory<NetworkConfiguration> networkConfigurationProvider;

  public DefaultFasciaConfigRepository_Factory(
      KeyFactory<FasciaConfigDataStore> fasciaConfigDataStoreProvider,
      KeyFactory<NetworkConfiguration> networkConfigurationProvider) {
    this.fasciaConfigDataStoreProvider = fasciaConfigDataStoreProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  public static DefaultFasciaConfigRepository_Factory create(
      KeyFactory<FasciaConfigDataStore> fasciaConfigDataStoreProvider,
      KeyFactory<NetworkConfiguration> networkConfigurationProvider) {
    return new DefaultFasciaConfigRepository_Factory(fasciaConfigDataStoreProvider,
        networkConfigurationProvider);
  }

  public static DefaultFasciaConfigRepository newInstance(
      FasciaConfigDataStore fasciaConfigDataStore, NetworkConfiguration networkConfiguration) {
    return new DefaultFasciaConfigRepository(fasciaConfigDataStore, networkConfiguration);
  }

  @Override
  public DefaultFasciaConfigRepository get() {
    return newInstance(fasciaConfigDataStoreProvider.get(), networkConfigurationProvider.get());
  }
}
