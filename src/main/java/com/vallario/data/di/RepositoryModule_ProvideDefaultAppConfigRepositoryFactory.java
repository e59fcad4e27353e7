/*
 * Supplies an AppConfigRepository by passing one AppConfigDataSource, fetched from its provider,
 * to RepositoryModule.INSTANCE.provideDefaultAppConfigRepository. Construction and create just
 * keep the provider. Each get call fetches the data source again and runs the module method again,
 * so this class caches nothing.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.configuration.AppConfigDataSource;
import com.vallario.domain.repositories.AppConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideDefaultAppConfigRepositoryFactory implements Factory<AppConfigRepository> {
  private final Provider<AppConfigDataSource> appConfigDataSourceProvider;

  public RepositoryModule_ProvideDefaultAppConfigRepositoryFactory(
      Provider<AppConfigDataSource> appConfigDataSourceProvider) {
    this.appConfigDataSourceProvider = appConfigDataSourceProvider;
  }

  public static RepositoryModule_ProvideDefaultAppConfigRepositoryFactory create(
      Provider<AppConfigDataSource> appConfigDataSourceProvider) {
    return new RepositoryModule_ProvideDefaultAppConfigRepositoryFactory(appConfigDataSourceProvider);
  }

  /**
   * Static so a caller with a data source already in hand can skip the factory; a null module
   * result raises NullPointerException.
   */
  public static AppConfigRepository provideDefaultAppConfigRepository(
      AppConfigDataSource appConfigDataSource) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideDefaultAppConfigRepository(appConfigDataSource));
  }

  @Override
  public AppConfigRepository get() {
    return provideDefaultAppConfigRepository(appConfigDataSourceProvider.get());
  }
}
