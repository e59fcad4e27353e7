package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.configuration.AppConfigDataSource;
import com.vallario.domain.repositories.AppConfigRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideDefaultAppConfigRepositoryFactory implements KeyFactory<AppConfigRepository> {
  private final KeyFactory<AppConfigDataSource> appConfigDataSourceProvider;

  public RepositoryModule_ProvideDefaultAppConfigRepositoryFactory(
      KeyFactory<AppConfigDataSource> appConfigDataSourceProvider) {
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
  }

  public static RepositoryModule_ProvideDefaultAppConfigRepositoryFactory create(
      KeyFactory<AppConfigDataSource> appConfigDataSourceProvider) {
    return new RepositoryModule_ProvideDefaultAppConfigRepositoryFactory(appConfigDataSourceProvider);
  }

  public static AppConfigRepository provideDefaultAppConfigRepository(
      AppConfigDataSource appConfigDataSource) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideDefaultAppConfigRepository(appConfigDataSource));
  }

  @Override
  public AppConfigRepository get() {
    return provideDefaultAppConfigRepository(appConfigDataSourceProvider.get());
  }
}
