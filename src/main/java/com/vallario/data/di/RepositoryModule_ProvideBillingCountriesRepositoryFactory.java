/*
 * Supplies a CountriesRepository by passing a CountriesDataSource to
 * provideBillingCountriesRepository on the RepositoryModule singleton. The data source provider is
 * stored at construction and resolved only inside get(), and the static provide method, usable by
 * get() and by direct callers, rejects a null module result.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.billingcountries.CountriesDataSource;
import com.vallario.domain.repositories.CountriesRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideBillingCountriesRepositoryFactory implements Factory<CountriesRepository> {
  private final Provider<CountriesDataSource> remoteDataSourceProvider;

  public RepositoryModule_ProvideBillingCountriesRepositoryFactory(
      Provider<CountriesDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  /**
   * No repository is reused here: every call resolves the data source and asks the module again.
   */
  @Override
  public CountriesRepository get() {
    return provideBillingCountriesRepository(remoteDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideBillingCountriesRepositoryFactory create(
      Provider<CountriesDataSource> remoteDataSourceProvider) {
    return new RepositoryModule_ProvideBillingCountriesRepositoryFactory(remoteDataSourceProvider);
  }

  public static CountriesRepository provideBillingCountriesRepository(
      CountriesDataSource remoteDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideBillingCountriesRepository(remoteDataSource));
  }
}
