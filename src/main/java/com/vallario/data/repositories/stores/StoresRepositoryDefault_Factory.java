package com.vallario.data.repositories.stores;

import su.a_2;

public final class StoresRepositoryDefault_Factory implements a_2 {
  private final a_2<StoresDataSource> storesDataSourceProvider;

  private final a_2<StoresDataStore> storesDataStoreProvider;

  public StoresRepositoryDefault_Factory(a_2<StoresDataSource> storesDataSourceProvider,
      a_2<StoresDataStore> storesDataStoreProvider) {
    this.storesDataSourceProvider = storesDataSourceProvider;
    this.storesDataStoreProvider = storesDataStoreProvider;
  }

  @Override
  public StoresRepositoryDefault get() {
    return newInstance(storesDataSourceProvider.get(), storesDataStoreProvider.get());
  }

  public static StoresRepositoryDefault_Factory create(
      a_2<StoresDataSource> storesDataSourceProvider,
      a_2<StoresDataStore> storesDataStoreProvider) {
    return new StoresRepositoryDefault_Factory(storesDataSourceProvider, storesDataStoreProvider);
  }

  public static StoresRepositoryDefault newInstance(StoresDataSource storesDataSource,
      StoresDataStore storesDataStore) {
    return new StoresRepositoryDefault(storesDataSource, storesDataStore);
  }
}
