package com.vallario.data.repositories.caldetor;

import inject.KeyFactory;

public final class CaldetorRepositoryDefault_Factory implements KeyFactory<CaldetorRepositoryDefault> {
  private final KeyFactory<CaldetorDataSource> caldetorDataSourceProvider;

  public CaldetorRepositoryDefault_Factory(
      KeyFactory<CaldetorDataSource> caldetorDataSourceProvider) {
    this.caldetorDataSourceProvider = caldetorDataSourceProvider;
  }

  public static CaldetorRepositoryDefault_Factory create(
      KeyFactory<CaldetorDataSource> caldetorDataSourceProvider) {
    return new CaldetorRepositoryDefault_Factory(caldetorDataSourceProvider);
  }

  public static CaldetorRepositoryDefault newInstance(CaldetorDataSource caldetorDataSource) {
    return new CaldetorRepositoryDefault(caldetorDataSource);
  }

  @Override
  public CaldetorRepositoryDefault get() {
    return newInstance(caldetorDataSourceProvider.get());
  }
}
