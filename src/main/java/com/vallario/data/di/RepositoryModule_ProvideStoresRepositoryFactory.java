/*
 * Supplies a StoresRepository from a remote StoresDataSource and a StoresDataStore. get() resolves
 * both and passes them to the static provideStoresRepository. That method calls
 * RepositoryModule.INSTANCE and rejects a null result with NullPointerException.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.stores.StoresDataSource;
import com.vallario.data.repositories.stores.StoresDataStore;
import com.vallario.domain.repositories.StoresRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideStoresRepositoryFactory implements Factory<StoresRepository> {
  private final Provider<StoresDataSource> remoteDataSourceProvider;

  /**
   * This provider yields a StoresDataStore, which get() passes as the second argument, after the
   * remote StoresDataSource.
   */
  private final Provider<StoresDataStore> localDataSourceProvider;

  public RepositoryModule_ProvideStoresRepositoryFactory(
      Provider<StoresDataSource> remoteDataSourceProvider,
      Provider<StoresDataStore> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public StoresRepository get() {
    // The remote provider is resolved before the local one, because Java evaluates arguments left
    // to right.
    return provideStoresRepository(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideStoresRepositoryFactory create(
      Provider<StoresDataSource> remoteDataSourceProvider,
      Provider<StoresDataStore> localDataSourceProvider) {
    return new RepositoryModule_ProvideStoresRepositoryFactory(remoteDataSourceProvider, localDataSourceProvider);
  }

  /**
   * This method takes ready instances, so it can build the repository without any provider.
   */
  public static StoresRepository provideStoresRepository(StoresDataSource remoteDataSource,
      StoresDataStore localDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideStoresRepository(remoteDataSource, localDataSource));
  }
}
