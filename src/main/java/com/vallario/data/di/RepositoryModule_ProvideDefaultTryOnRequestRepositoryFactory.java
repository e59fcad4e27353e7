/*
 * Supplies a TryOnRequestRepository from a TryOnRequestDataSource and a TryOnRequestDataStore,
 * taken from two providers and passed to
 * RepositoryModule.INSTANCE.provideDefaultTryOnRequestRepository. Only the providers are kept as
 * state, and they are read inside get. Each call repeats the lookups and the module call, so
 * whether the same repository comes back depends on the module and the providers, not on this
 * class.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.tryonrequest.TryOnRequestDataSource;
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataStore;
import com.vallario.domain.repositories.TryOnRequestRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory implements Factory<TryOnRequestRepository> {
  /**
   * Supplies the first argument of the module call.
   */
  private final Provider<TryOnRequestDataSource> remoteDataSourceProvider;

  private final Provider<TryOnRequestDataStore> tryOnRequestDataStoreProvider;

  public RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory(
      Provider<TryOnRequestDataSource> remoteDataSourceProvider,
      Provider<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.tryOnRequestDataStoreProvider = tryOnRequestDataStoreProvider;
  }

  public static RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory create(
      Provider<TryOnRequestDataSource> remoteDataSourceProvider,
      Provider<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    return new RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory(remoteDataSourceProvider, tryOnRequestDataStoreProvider);
  }

  /**
   * Callable without a factory; a null result from the module becomes a NullPointerException.
   */
  public static TryOnRequestRepository provideDefaultTryOnRequestRepository(
      TryOnRequestDataSource remoteDataSource, TryOnRequestDataStore tryOnRequestDataStore) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideDefaultTryOnRequestRepository(remoteDataSource, tryOnRequestDataStore));
  }

  @Override
  public TryOnRequestRepository get() {
    return provideDefaultTryOnRequestRepository(remoteDataSourceProvider.get(), tryOnRequestDataStoreProvider.get());
  }
}
