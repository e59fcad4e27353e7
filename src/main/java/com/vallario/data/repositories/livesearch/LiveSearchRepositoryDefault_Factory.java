/*
 * Produces LiveSearchRepositoryDefault from a remote data source and a local keyword store. When
 * get() runs, each is taken from its own provider and passed to the constructor through
 * newInstance.
 */
package com.vallario.data.repositories.livesearch;

import javax.inject.Provider;

public final class LiveSearchRepositoryDefault_Factory implements Provider<LiveSearchRepositoryDefault> {
  private final Provider<LiveSearchRemoteDataSource> remoteDataSourceProvider;

  private final Provider<LiveSearchLocalDataStore> localDataStoreProvider;

  public LiveSearchRepositoryDefault_Factory(
      Provider<LiveSearchRemoteDataSource> remoteDataSourceProvider,
      Provider<LiveSearchLocalDataStore> localDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataStoreProvider = localDataStoreProvider;
  }

  @Override
  public LiveSearchRepositoryDefault get() {
    // The remote source is resolved before the local store. Both are requested again on every
    // call, so repeated get() calls build separate repository objects.
    return newInstance(remoteDataSourceProvider.get(), localDataStoreProvider.get());
  }

  public static LiveSearchRepositoryDefault_Factory create(
      Provider<LiveSearchRemoteDataSource> remoteDataSourceProvider,
      Provider<LiveSearchLocalDataStore> localDataStoreProvider) {
    return new LiveSearchRepositoryDefault_Factory(remoteDataSourceProvider, localDataStoreProvider);
  }

  /**
   * Builds directly from dependencies the caller has already resolved.
   */
  public static LiveSearchRepositoryDefault newInstance(
      LiveSearchRemoteDataSource remoteDataSource, LiveSearchLocalDataStore localDataStore) {
    return new LiveSearchRepositoryDefault(remoteDataSource, localDataStore);
  }
}
