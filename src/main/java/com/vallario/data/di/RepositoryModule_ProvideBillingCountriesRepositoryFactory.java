package com.vallario.data.di;

import au.d_2;

import com.vallario.data.repositories.billingcountries.CountriesDataSource;
import com.vallario.domain.repositories.CountriesRepository;

import su.a_2;

public final class RepositoryModule_ProvideBillingCountriesRepositoryFactory implements a_2<CountriesRepository> {
  private final a_2<CountriesDataSource> remoteDataSourceProvider;

  public RepositoryModule_ProvideBillingCountriesRepositoryFactory(
      a_2<CountriesDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public CountriesRepository get() {
    return provideBillingCountriesRepository(remoteDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideBillingCountriesRepositoryFactory create(
      a_2<CountriesDataSource> remoteDataSourceProvider) {
    return new RepositoryModule_ProvideBillingCountriesRepositoryFactory(remoteDataSourceProvider);
  }

  public static CountriesRepository provideBillingCountriesRepository(
      CountriesDataSource remoteDataSource) {
    return d_2.d(RepositoryModule.INSTANCE.provideBillingCountriesRepository(remoteDataSource));
  }
}
