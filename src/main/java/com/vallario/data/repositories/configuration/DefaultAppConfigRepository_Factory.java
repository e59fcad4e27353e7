package com.vallario.data.repositories.configuration;

import inject.KeyFactory;

public final class DefaultAppConfigRepository_Factory implements KeyFactory<DefaultAppConfigRepository> {
  private final KeyFactory<AppConfigDataSource> appConfigDataSourceProvider;

  public DefaultAppConfigRepository_Factory(
      KeyFactory<AppConfigDataSource> appConfigDataSourceProvider) {
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
  }

  public static DefaultAppConfigRepository_Factory create(
      KeyFactory<AppConfigDataSource> appConfigDataSourceProvider) {
    return new DefaultAppConfigRepository_Factory(appConfigDataSourceProvider);
  }

  public static DefaultAppConfigRepository newInstance(AppConfigDataSource appConfigDataSource) {
    return new DefaultAppConfigRepository(appConfigDataSource);
  }

  @Override
  public DefaultAppConfigRepository get() {
    return newInstance(appConfigDataSourceProvider.get());
  }
}
