/*
 * Supplies a CaldetorRepository by taking one CaldetorDataSource from its provider and handing it
 * to RepositoryModule.INSTANCE.provideCaldetorRepository. Construction only stores the provider,
 * and each get call asks it again and rebuilds through the module, so nothing is cached here.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.caldetor.CaldetorDataSource;
import com.vallario.domain.repositories.CaldetorRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideCaldetorRepositoryFactory implements Factory<CaldetorRepository> {
  private final Provider<CaldetorDataSource> caldetorDataSourceProvider;

  public RepositoryModule_ProvideCaldetorRepositoryFactory(
      Provider<CaldetorDataSource> caldetorDataSourceProvider) {
    this.caldetorDataSourceProvider = caldetorDataSourceProvider;
  }

  public static RepositoryModule_ProvideCaldetorRepositoryFactory create(
      Provider<CaldetorDataSource> caldetorDataSourceProvider) {
    return new RepositoryModule_ProvideCaldetorRepositoryFactory(caldetorDataSourceProvider);
  }

  /**
   * Usable without a factory instance; a null result from the module raises NullPointerException
   * instead of being returned.
   */
  public static CaldetorRepository provideCaldetorRepository(
      CaldetorDataSource caldetorDataSource) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideCaldetorRepository(caldetorDataSource));
  }

  @Override
  public CaldetorRepository get() {
    // The provider is queried on every call, so its own scoping decides whether the data source is
    // shared.
    return provideCaldetorRepository(caldetorDataSourceProvider.get());
  }
}
