/*
 * Dagger factory that builds a DefaultAppConfigRepository on top of one AppConfigDataSource. The
 * data source comes from a provider, so it binds to the interface rather than to a concrete
 * implementation.
 */
package com.vallario.data.repositories.configuration;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultAppConfigRepository_Factory implements Factory<DefaultAppConfigRepository> {
  private final Provider<AppConfigDataSource> appConfigDataSourceProvider;

  public DefaultAppConfigRepository_Factory(
      Provider<AppConfigDataSource> appConfigDataSourceProvider) {
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
  }

  public static DefaultAppConfigRepository_Factory create(
      Provider<AppConfigDataSource> appConfigDataSourceProvider) {
    return new DefaultAppConfigRepository_Factory(appConfigDataSourceProvider);
  }

  public static DefaultAppConfigRepository newInstance(AppConfigDataSource appConfigDataSource) {
    return new DefaultAppConfigRepository(appConfigDataSource);
  }

  @Override
  public DefaultAppConfigRepository get() {
    // Whatever AppConfigDataSource the provider returns at this moment is used; this factory only
    // forwards it into a new repository.
    return newInstance(appConfigDataSourceProvider.get());
  }
}
