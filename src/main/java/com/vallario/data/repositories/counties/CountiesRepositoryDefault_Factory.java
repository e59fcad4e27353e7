/*
 * Dagger factory for CountiesRepositoryDefault, which pairs the counties data source with the
 * counties data store. Both dependencies arrive as providers and are resolved only inside get().
 * Building the factory therefore touches neither the network-backed source nor the store.
 */
package com.vallario.data.repositories.counties;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CountiesRepositoryDefault_Factory implements Factory<CountiesRepositoryDefault> {
  private final Provider<CountiesDataSource> countiesDataSourceProvider;

  private final Provider<CountiesDataStore> countiesDataStoreProvider;

  public CountiesRepositoryDefault_Factory(
      Provider<CountiesDataSource> countiesDataSourceProvider,
      Provider<CountiesDataStore> countiesDataStoreProvider) {
    this.countiesDataSourceProvider = countiesDataSourceProvider;
    this.countiesDataStoreProvider = countiesDataStoreProvider;
  }

  public static CountiesRepositoryDefault_Factory create(
      Provider<CountiesDataSource> countiesDataSourceProvider,
      Provider<CountiesDataStore> countiesDataStoreProvider) {
    return new CountiesRepositoryDefault_Factory(countiesDataSourceProvider, countiesDataStoreProvider);
  }

  public static CountiesRepositoryDefault newInstance(CountiesDataSource countiesDataSource,
      CountiesDataStore countiesDataStore) {
    return new CountiesRepositoryDefault(countiesDataSource, countiesDataStore);
  }

  @Override
  public CountiesRepositoryDefault get() {
    // Both providers are resolved on every call. A repository built here gets whatever source and
    // store instances those bindings hand out at that moment.
    return newInstance(countiesDataSourceProvider.get(), countiesDataStoreProvider.get());
  }
}
