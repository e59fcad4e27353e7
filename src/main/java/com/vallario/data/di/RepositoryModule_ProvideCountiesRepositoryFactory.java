/*
 * Supplies a CountiesRepository by combining a CountiesDataSource and a CountiesDataStore from two
 * providers through RepositoryModule.INSTANCE.provideCountiesRepository. Providers are stored at
 * construction and read only inside get, which runs both lookups and the module method again on
 * every call. The static provideCountiesRepository lets code that already holds both dependencies
 * build the repository without a factory instance.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.counties.CountiesDataSource;
import com.vallario.data.repositories.counties.CountiesDataStore;
import com.vallario.domain.repositories.CountiesRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideCountiesRepositoryFactory implements Factory<CountiesRepository> {
  /**
   * Read before countiesDataStoreProvider inside get, since arguments are evaluated left to right.
   */
  private final Provider<CountiesDataSource> countriesDataSourceProvider;

  private final Provider<CountiesDataStore> countiesDataStoreProvider;

  public RepositoryModule_ProvideCountiesRepositoryFactory(
      Provider<CountiesDataSource> countriesDataSourceProvider,
      Provider<CountiesDataStore> countiesDataStoreProvider) {
    this.countriesDataSourceProvider = countriesDataSourceProvider;
    this.countiesDataStoreProvider = countiesDataStoreProvider;
  }

  public static RepositoryModule_ProvideCountiesRepositoryFactory create(
      Provider<CountiesDataSource> countriesDataSourceProvider,
      Provider<CountiesDataStore> countiesDataStoreProvider) {
    return new RepositoryModule_ProvideCountiesRepositoryFactory(countriesDataSourceProvider, countiesDataStoreProvider);
  }

  public static CountiesRepository provideCountiesRepository(
      CountiesDataSource countriesDataSource, CountiesDataStore countiesDataStore) {
    // A null return from the module becomes a NullPointerException here rather than a null
    // repository.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideCountiesRepository(countriesDataSource, countiesDataStore));
  }

  @Override
  public CountiesRepository get() {
    return provideCountiesRepository(countriesDataSourceProvider.get(), countiesDataStoreProvider.get());
  }
}
