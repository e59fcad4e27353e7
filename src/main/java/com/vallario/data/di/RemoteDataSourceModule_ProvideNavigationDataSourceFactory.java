package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.NavigationService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.navigation.NavigationDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideNavigationDataSourceFactory implements KeyFactory {
  private final KeyFactory<NavigationService> navigationServiceProvider;

  private final KeyFactory<NetworkStatus> networkStatusProvider;

  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideNavigationDataSourceFactory(
      KeyFactory<NavigationService> navigationServiceProvider,
      KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public NavigationDataSource get() {
    return provideNavigationDataSource(navigationServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideNavigationDataSourceFactory create(
      KeyFactory<NavigationService> navigationServiceProvider,
      KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideNavigationDataSourceFactory(navigationServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static NavigationDataSource provideNavigationDataSource(
      NavigationService navigationService, NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository) {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideNavigationDataSource(navigationService, networkStatus, fasciaConfigRepository));
  }
}
