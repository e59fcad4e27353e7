package com.vallario.data.repositories.billingcountries;

import su.a_2;

public final class DefaultGetCountriesRepository_Factory
    implements a_2 {
  private final a_2<CountriesDataSource> dataSourceProvider;

  public DefaultGetCountriesRepository_Factory(a_2<CountriesDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static DefaultGetCountriesRepository_Factory create(
      a_2<CountriesDataSource> dataSourceProvider) {
    return new DefaultGetCountriesRepository_Factory(dataSourceProvider);
  }

  public static DefaultGetCountriesRepository newInstance(CountriesDataSource dataSource) {
    return new DefaultGetCountriesRepository(dataSource);
  }

  @Override
  public DefaultGetCountriesRepository get() {
    return newInstance(dataSourceProvider.get());
  }
}
