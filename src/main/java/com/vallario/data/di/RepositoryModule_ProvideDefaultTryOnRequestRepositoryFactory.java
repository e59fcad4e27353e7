package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.tryonrequest.TryOnRequestDataSource;
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataStore;
import com.vallario.domain.repositories.TryOnRequestRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory implements KeyFactory<TryOnRequestRepository> {
  private final KeyFactory<TryOnRequestDataSource> remoteDataSourceProvider;

  private final KeyFactory<TryOnRequestDataStore> tryOnRequestDataStoreProvider;

  public RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory(
      KeyFactory<TryOnRequestDataSource> remoteDataSourceProvider,
      KeyFactory<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.tryOnRequestDataStoreProvider = tryOnRequestDataStoreProvider;
  }

  public static RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory create(
      KeyFactory<TryOnRequestDataSource> remoteDataSourceProvider,
      KeyFactory<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    return new RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory(remoteDataSourceProvider, tryOnRequestDataStoreProvider);
  }

  public static TryOnRequestRepository provideDefaultTryOnRequestRepository(
      TryOnRequestDataSource remoteDataSource, TryOnRequestDataStore tryOnRequestDataStore) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideDefaultTryOnRequestRepository(remoteDataSource, tryOnRequestDataStore));
  }

  @Override
  public TryOnRequestRepository get() {
    return provideDefaultTryOnRequestRepository(remoteDataSourceProvider.get(), tryOnRequestDataStoreProvider.get());
  }
}
