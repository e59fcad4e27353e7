/*
 * Supplies a NavigationRepository from a NavigationDataSource and a NavigationDataStore, each
 * taken from its provider and given to RepositoryModule.INSTANCE.provideNavigationRepository. The
 * two providers are the only state and are set once at construction. Get reads both on every call
 * and invokes the module method again, returning whatever the module gives on that call rather
 * than a stored value.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.navigation.NavigationDataSource;
import com.vallario.data.repositories.navigation.NavigationDataStore;
import com.vallario.domain.repositories.NavigationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideNavigationRepositoryFactory implements Factory<NavigationRepository> {
  private final Provider<NavigationDataSource> navigationDataSourceProvider;

  private final Provider<NavigationDataStore> navigationDataStoreProvider;

  public RepositoryModule_ProvideNavigationRepositoryFactory(
      Provider<NavigationDataSource> navigationDataSourceProvider,
      Provider<NavigationDataStore> navigationDataStoreProvider) {
    this.navigationDataSourceProvider = navigationDataSourceProvider;
    this.navigationDataStoreProvider = navigationDataStoreProvider;
  }

  public static RepositoryModule_ProvideNavigationRepositoryFactory create(
      Provider<NavigationDataSource> navigationDataSourceProvider,
      Provider<NavigationDataStore> navigationDataStoreProvider) {
    return new RepositoryModule_ProvideNavigationRepositoryFactory(navigationDataSourceProvider, navigationDataStoreProvider);
  }

  /**
   * Null-checked: if the module returns null, the call ends in NullPointerException.
   */
  public static NavigationRepository provideNavigationRepository(
      NavigationDataSource navigationDataSource, NavigationDataStore navigationDataStore) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideNavigationRepository(navigationDataSource, navigationDataStore));
  }

  @Override
  public NavigationRepository get() {
    // The data source provider is read first and the store provider second.
    return provideNavigationRepository(navigationDataSourceProvider.get(), navigationDataStoreProvider.get());
  }
}
