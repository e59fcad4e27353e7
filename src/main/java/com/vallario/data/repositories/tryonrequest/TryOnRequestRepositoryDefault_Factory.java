/*
 * Produces TryOnRequestRepositoryDefault objects for Dagger by combining a TryOnRequestDataSource,
 * whose calls are suspending, with a TryOnRequestDataStore, whose calls are plain synchronous
 * methods. create stores both Providers, get resolves them, and newInstance hands them to the
 * constructor in that order.
 */
package com.vallario.data.repositories.tryonrequest;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class TryOnRequestRepositoryDefault_Factory implements Factory {

  private final Provider<TryOnRequestDataSource> tryOnRequestDataSourceProvider;

  /**
   * This field is requested by interface type, so the store implementation comes from the graph's
   * binding for TryOnRequestDataStore.
   */
  private final Provider<TryOnRequestDataStore> tryOnRequestDataStoreProvider;

  public TryOnRequestRepositoryDefault_Factory(
      Provider<TryOnRequestDataSource> tryOnRequestDataSourceProvider,
      Provider<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    this.tryOnRequestDataSourceProvider = tryOnRequestDataSourceProvider;
    this.tryOnRequestDataStoreProvider = tryOnRequestDataStoreProvider;
  }

  @Override
  public TryOnRequestRepositoryDefault get() {
    // The data source is resolved before the store on each call, and each call yields a new
    // repository.
    return newInstance(tryOnRequestDataSourceProvider.get(), tryOnRequestDataStoreProvider.get());
  }

  public static TryOnRequestRepositoryDefault_Factory create(
      Provider<TryOnRequestDataSource> tryOnRequestDataSourceProvider,
      Provider<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    return new TryOnRequestRepositoryDefault_Factory(tryOnRequestDataSourceProvider, tryOnRequestDataStoreProvider);
  }

  public static TryOnRequestRepositoryDefault newInstance(
      TryOnRequestDataSource tryOnRequestDataSource, TryOnRequestDataStore tryOnRequestDataStore) {
    return new TryOnRequestRepositoryDefault(tryOnRequestDataSource, tryOnRequestDataStore);
  }
}
