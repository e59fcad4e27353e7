package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.rendavo.RendavoDataSource;
import com.vallario.data.repositories.rendavo.RendavoDataStore;
import com.vallario.domain.repositories.RendavoRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideRendavoRepositoryFactory implements KeyFactory<RendavoRepository> {
  private final KeyFactory<RendavoDataSource> rendavoDataSourceProvider;

  private final KeyFactory<RendavoDataStore> rendavoDataStoreProvider;

  public RepositoryModule_ProvideRendavoRepositoryFactory(
      KeyFactory<RendavoDataSource> rendavoDataSourceProvider,
      KeyFactory<RendavoDataStore> rendavoDataStoreProvider) {
    this.rendavoDataSourceProvider = rendavoDataSourceProvider;
    this.rendavoDataStoreProvider = rendavoDataStoreProvider;
  }

  public static RepositoryModule_ProvideRendavoRepositoryFactory create(
      KeyFactory<RendavoDataSource> rendavoDataSourceProvider,
      KeyFactory<RendavoDataStore> rendavoDataStoreProvider) {
    return new RepositoryModule_ProvideRendavoRepositoryFactory(rendavoDataSourceProvider, rendavoDataStoreProvider);
  }

  public static RendavoRepository provideRendavoRepository(
      RendavoDataSource rendavoDataSource, RendavoDataStore rendavoDataStore) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideRendavoRepository(rendavoDataSource, rendavoDataStore));
  }

  @Override
  public RendavoRepository get() {
    return provideRendavoRepository(rendavoDataSourceProvider.get(), rendavoDataStoreProvider.get());
  }
}
