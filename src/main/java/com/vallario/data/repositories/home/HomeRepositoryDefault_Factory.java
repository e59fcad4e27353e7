/*
 * Supplies HomeRepositoryDefault objects: each get() takes a HomeDataSource from its provider and
 * hands it to newInstance, which calls the constructor. create() is a static shorthand for the
 * factory constructor.
 */
package com.vallario.data.repositories.home;

import javax.inject.Provider;

public final class HomeRepositoryDefault_Factory implements Provider<HomeRepositoryDefault> {
  private final Provider<HomeDataSource> homeDataSourceProvider;

  public HomeRepositoryDefault_Factory(Provider<HomeDataSource> homeDataSourceProvider) {
    this.homeDataSourceProvider = homeDataSourceProvider;
  }

  @Override
  public HomeRepositoryDefault get() {
    // A new repository is built on every call.
    return newInstance(homeDataSourceProvider.get());
  }

  public static HomeRepositoryDefault_Factory create(
      Provider<HomeDataSource> homeDataSourceProvider) {
    return new HomeRepositoryDefault_Factory(homeDataSourceProvider);
  }

  public static HomeRepositoryDefault newInstance(HomeDataSource homeDataSource) {
    return new HomeRepositoryDefault(homeDataSource);
  }
}
