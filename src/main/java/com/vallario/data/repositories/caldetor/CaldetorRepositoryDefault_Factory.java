/*
 * Dagger factory that builds a CaldetorRepositoryDefault around a single CaldetorDataSource, which
 * it resolves from its provider.
 */
package com.vallario.data.repositories.caldetor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CaldetorRepositoryDefault_Factory implements Factory<CaldetorRepositoryDefault> {
  private final Provider<CaldetorDataSource> caldetorDataSourceProvider;

  public CaldetorRepositoryDefault_Factory(
      Provider<CaldetorDataSource> caldetorDataSourceProvider) {
    this.caldetorDataSourceProvider = caldetorDataSourceProvider;
  }

  public static CaldetorRepositoryDefault_Factory create(
      Provider<CaldetorDataSource> caldetorDataSourceProvider) {
    return new CaldetorRepositoryDefault_Factory(caldetorDataSourceProvider);
  }

  public static CaldetorRepositoryDefault newInstance(CaldetorDataSource caldetorDataSource) {
    return new CaldetorRepositoryDefault(caldetorDataSource);
  }

  @Override
  public CaldetorRepositoryDefault get() {
    // The data source is fetched when get() runs, not when the factory is built. Each call may
    // therefore receive a different instance, depending on the provider's scoping.
    return newInstance(caldetorDataSourceProvider.get());
  }
}
