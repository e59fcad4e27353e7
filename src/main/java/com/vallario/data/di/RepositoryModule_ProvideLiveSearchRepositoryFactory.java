/*
 * Supplies a LiveSearchRepository from a LiveSearchRemoteDataSource and a
 * LiveSearchLocalDataStore, fetched from two providers and passed in that order to
 * RepositoryModule.INSTANCE.provideLiveSearchRepository. The constructor and create keep the
 * providers unread, and each get call reads both and calls the module method again. Because the
 * two dependencies have different types, mixing up the provider order fails to compile instead of
 * miswiring.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.livesearch.LiveSearchLocalDataStore;
import com.vallario.data.repositories.livesearch.LiveSearchRemoteDataSource;
import com.vallario.domain.repositories.LiveSearchRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideLiveSearchRepositoryFactory implements Factory<LiveSearchRepository> {
  private final Provider<LiveSearchRemoteDataSource> remoteDataSourceProvider;

  /**
   * Holds the provider for the local store, which is read second in get.
   */
  private final Provider<LiveSearchLocalDataStore> localDataSourceProvider;

  public RepositoryModule_ProvideLiveSearchRepositoryFactory(
      Provider<LiveSearchRemoteDataSource> remoteDataSourceProvider,
      Provider<LiveSearchLocalDataStore> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  public static RepositoryModule_ProvideLiveSearchRepositoryFactory create(
      Provider<LiveSearchRemoteDataSource> remoteDataSourceProvider,
      Provider<LiveSearchLocalDataStore> localDataSourceProvider) {
    return new RepositoryModule_ProvideLiveSearchRepositoryFactory(remoteDataSourceProvider, localDataSourceProvider);
  }

  public static LiveSearchRepository provideLiveSearchRepository(
      LiveSearchRemoteDataSource remoteDataSource, LiveSearchLocalDataStore localDataSource) {
    // A null module result becomes a NullPointerException.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideLiveSearchRepository(remoteDataSource, localDataSource));
  }

  @Override
  public LiveSearchRepository get() {
    return provideLiveSearchRepository(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }
}
