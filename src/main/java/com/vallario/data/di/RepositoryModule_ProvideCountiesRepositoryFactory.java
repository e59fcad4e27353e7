package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.counties.CountiesDataSource;
import com.vallario.data.repositories.counties.CountiesDataStore;
import com.vallario.domain.repositories.CountiesRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideCountiesRepositoryFactory implements KeyFactory<CountiesRepository> {
  private final KeyFactory<CountiesDataSource> countriesDataSourceProvider;

  private final KeyFactory<CountiesDataStore> countiesDataStoreProvider;

  public RepositoryModule_ProvideCountiesRepositoryFactory(
      KeyFactory<CountiesDataSource> countriesDataSourceProvider,
      KeyFactory<CountiesDataStore> countiesDataStoreProvider) {
    this.countriesDataSourceProvider = countriesDataSourceProvider;
    this.countiesDataStoreProvider = countiesDataStoreProvider;
  }

  public static RepositoryModule_ProvideCountiesRepositoryFactory create(
      KeyFactory<CountiesDataSource> countriesDataSourceProvider,
      KeyFactory<CountiesDataStore> countiesDataStoreProvider) {
    return new RepositoryModule_ProvideCountiesRepositoryFactory(countriesDataSourceProvider, countiesDataStoreProvider);
  }

  public static CountiesRepository provideCountiesRepository(
      CountiesDataSource countriesDataSource, CountiesDataStore countiesDataStore) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideCountiesRepository(countriesDataSource, countiesDataStore));
  }

  @Override
  public CountiesRepository get() {
    return provideCountiesRepository(countriesDataSourceProvider.get(), countiesDataStoreProvider.get());
  }
}
