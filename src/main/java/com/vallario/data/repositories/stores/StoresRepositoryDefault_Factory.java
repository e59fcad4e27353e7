/*
 * Builds StoresRepositoryDefault for Dagger by pairing a StoresDataSource with a StoresDataStore,
 * both obtained through interface-typed providers. Each get() resolves the two providers and
 * constructs a new repository, so the bindings behind those interfaces decide what it receives.
 * create() and newInstance() are static entry points that take providers or ready objects.
 */
package com.vallario.data.repositories.stores;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoresRepositoryDefault_Factory implements Factory {
  private final Provider<StoresDataSource> storesDataSourceProvider;

  private final Provider<StoresDataStore> storesDataStoreProvider;

  public StoresRepositoryDefault_Factory(Provider<StoresDataSource> storesDataSourceProvider,
      Provider<StoresDataStore> storesDataStoreProvider) {
    this.storesDataSourceProvider = storesDataSourceProvider;
    this.storesDataStoreProvider = storesDataStoreProvider;
  }

  @Override
  public StoresRepositoryDefault get() {
    return newInstance(storesDataSourceProvider.get(), storesDataStoreProvider.get());
  }

  public static StoresRepositoryDefault_Factory create(
      Provider<StoresDataSource> storesDataSourceProvider,
      Provider<StoresDataStore> storesDataStoreProvider) {
    return new StoresRepositoryDefault_Factory(storesDataSourceProvider, storesDataStoreProvider);
  }

  public static StoresRepositoryDefault newInstance(StoresDataSource storesDataSource,
      StoresDataStore storesDataStore) {
    return new StoresRepositoryDefault(storesDataSource, storesDataStore);
  }
}
