/*
 * Supplies a HomeRepository by fetching a HomeDataSource from its provider and passing it to
 * RepositoryModule.INSTANCE.provideHomeRepository. The provider is stored without being called and
 * is read again on every get, so each call runs the module method anew.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.home.HomeDataSource;
import com.vallario.domain.repositories.HomeRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideHomeRepositoryFactory implements Factory<HomeRepository> {
  private final Provider<HomeDataSource> homeDataSourceProvider;

  public RepositoryModule_ProvideHomeRepositoryFactory(
      Provider<HomeDataSource> homeDataSourceProvider) {
    this.homeDataSourceProvider = homeDataSourceProvider;
  }

  public static RepositoryModule_ProvideHomeRepositoryFactory create(
      Provider<HomeDataSource> homeDataSourceProvider) {
    return new RepositoryModule_ProvideHomeRepositoryFactory(homeDataSourceProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static HomeRepository provideHomeRepository(HomeDataSource homeDataSource) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideHomeRepository(homeDataSource));
  }

  @Override
  public HomeRepository get() {
    return provideHomeRepository(homeDataSourceProvider.get());
  }
}
