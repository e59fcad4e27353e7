package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.getthelook.GetTheLookDataSource;
import com.vallario.data.repositories.getthelook.GetTheLookDataStore;
import com.vallario.domain.repositories.GetTheLookRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideGetTheLookRepositoryFactory implements KeyFactory<GetTheLookRepository> {
  private final KeyFactory<GetTheLookDataSource> getTheLookDataSourceProvider;

  private final KeyFactory<GetTheLookDataStore> getTheLookDataStoreProvider;

  public RepositoryModule_ProvideGetTheLookRepositoryFactory(
      KeyFactory<GetTheLookDataSource> getTheLookDataSourceProvider,
      KeyFactory<GetTheLookDataStore> getTheLookDataStoreProvider) {
    this.getTheLookDataSourceProvider = getTheLookDataSourceProvider;
    this.getTheLookDataStoreProvider = getTheLookDataStoreProvider;
  }

  public static RepositoryModule_ProvideGetTheLookRepositoryFactory create(
      KeyFactory<GetTheLookDataSource> getTheLookDataSourceProvider,
      KeyFactory<GetTheLookDataStore> getTheLookDataStoreProvider) {
    return new RepositoryModule_ProvideGetTheLookRepositoryFactory(getTheLookDataSourceProvider, getTheLookDataStoreProvider);
  }

  public static GetTheLookRepository provideGetTheLookRepository(
      GetTheLookDataSource getTheLookDataSource, GetTheLookDataStore getTheLookDataStore) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideGetTheLookRepository(getTheLookDataSource, getTheLookDataStore));
  }

  @Override
  public GetTheLookRepository get() {
    return provideGetTheLookRepository(getTheLookDataSourceProvider.get(), getTheLookDataStoreProvider.get());
  }
}
