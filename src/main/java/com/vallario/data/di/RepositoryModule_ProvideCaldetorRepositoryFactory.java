package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.caldetor.CaldetorDataSource;
import com.vallario.domain.repositories.CaldetorRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideCaldetorRepositoryFactory implements KeyFactory<CaldetorRepository> {
  private final KeyFactory<CaldetorDataSource> caldetorDataSourceProvider;

  public RepositoryModule_ProvideCaldetorRepositoryFactory(
      KeyFactory<CaldetorDataSource> caldetorDataSourceProvider) {
    this.caldetorDataSourceProvider = caldetorDataSourceProvider;
  }

  public static RepositoryModule_ProvideCaldetorRepositoryFactory create(
      KeyFactory<CaldetorDataSource> caldetorDataSourceProvider) {
    return new RepositoryModule_ProvideCaldetorRepositoryFactory(caldetorDataSourceProvider);
  }

  public static CaldetorRepository provideCaldetorRepository(
      CaldetorDataSource caldetorDataSource) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideCaldetorRepository(caldetorDataSource));
  }

  @Override
  public CaldetorRepository get() {
    return provideCaldetorRepository(caldetorDataSourceProvider.get());
  }
}
