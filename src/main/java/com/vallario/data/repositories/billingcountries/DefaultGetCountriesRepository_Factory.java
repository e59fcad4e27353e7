/*
 * Dagger factory for DefaultGetCountriesRepository. Each get call takes a CountriesDataSource from
 * the provider and wraps it in a new repository.
 */
package com.vallario.data.repositories.billingcountries;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultGetCountriesRepository_Factory
    implements Factory {
  private final Provider<CountriesDataSource> dataSourceProvider;

  public DefaultGetCountriesRepository_Factory(Provider<CountriesDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static DefaultGetCountriesRepository_Factory create(
      Provider<CountriesDataSource> dataSourceProvider) {
    return new DefaultGetCountriesRepository_Factory(dataSourceProvider);
  }

  public static DefaultGetCountriesRepository newInstance(CountriesDataSource dataSource) {
    return new DefaultGetCountriesRepository(dataSource);
  }

  @Override
  public DefaultGetCountriesRepository get() {
    // The data source is resolved on every call rather than once in the constructor.
    return newInstance(dataSourceProvider.get());
  }
}
