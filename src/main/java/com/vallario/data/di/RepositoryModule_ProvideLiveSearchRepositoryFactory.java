package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.livesearch.LiveSearchLocalDataStore;
import com.vallario.data.repositories.livesearch.LiveSearchRemoteDataSource;
import com.vallario.domain.repositories.LiveSearchRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideLiveSearchRepositoryFactory implements KeyFactory<LiveSearchRepository> {
  private final KeyFactory<LiveSearchRemoteDataSource> remoteDataSourceProvider;

  private final KeyFactory<LiveSearchLocalDataStore> localDataSourceProvider;

  public RepositoryModule_ProvideLiveSearchRepositoryFactory(
      KeyFactory<LiveSearchRemoteDataSource> remoteDataSourceProvider,
      KeyFactory<LiveSearchLocalDataStore> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  public static RepositoryModule_ProvideLiveSearchRepositoryFactory create(
      KeyFactory<LiveSearchRemoteDataSource> remoteDataSourceProvider,
      KeyFactory<LiveSearchLocalDataStore> localDataSourceProvider) {
    return new RepositoryModule_ProvideLiveSearchRepositoryFactory(remoteDataSourceProvider, localDataSourceProvider);
  }

  public static LiveSearchRepository provideLiveSearchRepository(
      LiveSearchRemoteDataSource remoteDataSource, LiveSearchLocalDataStore localDataSource) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideLiveSearchRepository(remoteDataSource, localDataSource));
  }

  @Override
  public LiveSearchRepository get() {
    return provideLiveSearchRepository(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }
}
