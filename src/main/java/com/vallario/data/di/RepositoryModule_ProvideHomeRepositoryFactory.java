package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.home.HomeDataSource;
import com.vallario.domain.repositories.HomeRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideHomeRepositoryFactory implements KeyFactory<HomeRepository> {
  private final KeyFactory<HomeDataSource> homeDataSourceProvider;

  public RepositoryModule_ProvideHomeRepositoryFactory(
      KeyFactory<HomeDataSource> homeDataSourceProvider) {
    this.homeDataSourceProvider = homeDataSourceProvider;
  }

  public static RepositoryModule_ProvideHomeRepositoryFactory create(
      KeyFactory<HomeDataSource> homeDataSourceProvider) {
    return new RepositoryModule_ProvideHomeRepositoryFactory(homeDataSourceProvider);
  }

  public static HomeRepository provideHomeRepository(HomeDataSource homeDataSource) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideHomeRepository(homeDataSource));
  }

  @Override
  public HomeRepository get() {
    return provideHomeRepository(homeDataSourceProvider.get());
  }
}
