package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.navigation.NavigationDataSource;
import com.vallario.data.repositories.navigation.NavigationDataStore;
import com.vallario.domain.repositories.NavigationRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideNavigationRepositoryFactory implements KeyFactory<NavigationRepository> {
  private final KeyFactory<NavigationDataSource> navigationDataSourceProvider;

  private final KeyFactory<NavigationDataStore> navigationDataStoreProvider;

  public RepositoryModule_ProvideNavigationRepositoryFactory(
      KeyFactory<NavigationDataSource> navigationDataSourceProvider,
      KeyFactory<NavigationDataStore> navigationDataStoreProvider) {
    this.navigationDataSourceProvider = navigationDataSourceProvider;
    this.navigationDataStoreProvider = navigationDataStoreProvider;
  }

  public static RepositoryModule_ProvideNavigationRepositoryFactory create(
      KeyFactory<NavigationDataSource> navigationDataSourceProvider,
      KeyFactory<NavigationDataStore> navigationDataStoreProvider) {
    return new RepositoryModule_ProvideNavigationRepositoryFactory(navigationDataSourceProvider, navigationDataStoreProvider);
  }

  public static NavigationRepository provideNavigationRepository(
      NavigationDataSource navigationDataSource, NavigationDataStore navigationDataStore) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideNavigationRepository(navigationDataSource, navigationDataStore));
  }

  @Override
  public NavigationRepository get() {
    return provideNavigationRepository(navigationDataSourceProvider.get(), navigationDataStoreProvider.get());
  }
}
