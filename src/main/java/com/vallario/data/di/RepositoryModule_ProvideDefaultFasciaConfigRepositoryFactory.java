package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.config.FasciaConfigDataStore;
import com.vallario.data.repositories.config.NetworkConfiguration;
import com.vallario.domain.repositories.FasciaConfigRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory implements KeyFactory<FasciaConfigRepository> {
  private final KeyFactory<FasciaConfigDataStore> fasciaConfigDataStoreProvider;

  private final KeyFactory<NetworkConfiguration> networkConfigurationProvider;

  public RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory(
      KeyFactory<FasciaConfigDataStore> fasciaConfigDataStoreProvider,
      KeyFactory<NetworkConfiguration> networkConfigurationProvider) {
    this.fasciaConfigDataStoreProvider = fasciaConfigDataStoreProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  public static RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory create(
      KeyFactory<FasciaConfigDataStore> fasciaConfigDataStoreProvider,
      KeyFactory<NetworkConfiguration> networkConfigurationProvider) {
    return new RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory(fasciaConfigDataStoreProvider, networkConfigurationProvider);
  }

  public static FasciaConfigRepository provideDefaultFasciaConfigRepository(
      FasciaConfigDataStore fasciaConfigDataStore, NetworkConfiguration networkConfiguration) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideDefaultFasciaConfigRepository(fasciaConfigDataStore, networkConfiguration));
  }

  @Override
  public FasciaConfigRepository get() {
    return provideDefaultFasciaConfigRepository(fasciaConfigDataStoreProvider.get(), networkConfigurationProvider.get());
  }
}
