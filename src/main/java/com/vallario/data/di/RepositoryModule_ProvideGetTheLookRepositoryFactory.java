/*
 * Supplies a GetTheLookRepository from a GetTheLookDataSource and a GetTheLookDataStore, each
 * fetched from its provider and passed to RepositoryModule.INSTANCE.provideGetTheLookRepository.
 * Creating the factory, through create or the constructor, only records the two providers, so
 * nothing is built at wiring time. Each get call fetches both dependencies and invokes the module
 * again, holding no result between calls.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.getthelook.GetTheLookDataSource;
import com.vallario.data.repositories.getthelook.GetTheLookDataStore;
import com.vallario.domain.repositories.GetTheLookRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideGetTheLookRepositoryFactory implements Factory<GetTheLookRepository> {
  private final Provider<GetTheLookDataSource> getTheLookDataSourceProvider;

  private final Provider<GetTheLookDataStore> getTheLookDataStoreProvider;

  public RepositoryModule_ProvideGetTheLookRepositoryFactory(
      Provider<GetTheLookDataSource> getTheLookDataSourceProvider,
      Provider<GetTheLookDataStore> getTheLookDataStoreProvider) {
    this.getTheLookDataSourceProvider = getTheLookDataSourceProvider;
    this.getTheLookDataStoreProvider = getTheLookDataStoreProvider;
  }

  public static RepositoryModule_ProvideGetTheLookRepositoryFactory create(
      Provider<GetTheLookDataSource> getTheLookDataSourceProvider,
      Provider<GetTheLookDataStore> getTheLookDataStoreProvider) {
    return new RepositoryModule_ProvideGetTheLookRepositoryFactory(getTheLookDataSourceProvider, getTheLookDataStoreProvider);
  }

  /**
   * Null-checked: a null module result throws NullPointerException.
   */
  public static GetTheLookRepository provideGetTheLookRepository(
      GetTheLookDataSource getTheLookDataSource, GetTheLookDataStore getTheLookDataStore) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideGetTheLookRepository(getTheLookDataSource, getTheLookDataStore));
  }

  @Override
  public GetTheLookRepository get() {
    // Arguments resolve left to right, the data source first and then the store.
    return provideGetTheLookRepository(getTheLookDataSourceProvider.get(), getTheLookDataStoreProvider.get());
  }
}
