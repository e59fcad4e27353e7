package com.vallario.data.repositories.counties;

import inject.KeyFactory;

public final class CountiesRepositoryDefault_Factory implements KeyFactory<CountiesRepositoryDefault> {
  private final KeyFactory<CountiesDataSource> countiesDataSourceProvider;

  private final KeyFactory<CountiesDataStore> countiesDataStoreProvider;

  public CountiesRepositoryDefault_Factory(
      KeyFactory<CountiesDataSource> countiesDataSourceProvider,
      KeyFactory<CountiesDataStore> countiesDataStoreProvider) {
    this.countiesDataSourceProvider = countiesDataSourceProvider;
    this.countiesDataStoreProvider = countiesDataStoreProvider;
  }

  public static CountiesRepositoryDefault_Factory create(
      KeyFactory<CountiesDataSource> countiesDataSourceProvider,
      KeyFactory<CountiesDataStore> countiesDataStoreProvider) {
    return new CountiesRepositoryDefault_Factory(countiesDataSourceProvider, countiesDataStoreProvider);
  }

  public static CountiesRepositoryDefault newInstance(CountiesDataSource countiesDataSource,
      CountiesDataStore countiesDataStore) {
    return new CountiesRepositoryDefault(countiesDataSource, countiesDataStore);
  }

  @Override
  public CountiesRepositoryDefault get() {
    return newInstance(countiesDataSourceProvider.get(), countiesDataStoreProvider.get());
  }
}
