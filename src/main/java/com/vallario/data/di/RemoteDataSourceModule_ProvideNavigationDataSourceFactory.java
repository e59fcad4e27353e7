/*
 * Builds a NavigationDataSource from the navigation service, the network status and the fascia
 * configuration repository. get() resolves the three stored Providers and passes the values to the
 * static provide method, which calls the shared module INSTANCE and rejects null. The factory
 * caches nothing, so repeated get() calls each go back to the module.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.NavigationService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.navigation.NavigationDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideNavigationDataSourceFactory implements Factory {
  /**
   * Providers are held rather than values, so each dependency is resolved only when get() is
   * called.
   */
  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideNavigationDataSourceFactory(
      Provider<NavigationService> navigationServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public NavigationDataSource get() {
    // The navigation service, network status and repository are resolved in that order, matching
    // the module method's parameter order.
    return provideNavigationDataSource(navigationServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideNavigationDataSourceFactory create(
      Provider<NavigationService> navigationServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    // Each call creates a new factory around the given Providers.
    return new RemoteDataSourceModule_ProvideNavigationDataSourceFactory(navigationServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static NavigationDataSource provideNavigationDataSource(
      NavigationService navigationService, NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository) {
    // Throws NullPointerException if the module returns null, which keeps null out of
    // NavigationDataSource consumers.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideNavigationDataSource(navigationService, networkStatus, fasciaConfigRepository));
  }
}
