/*
 * Supplies a SocialWallDataSource to the Dagger graph by delegating to provideSocialWallDataSource
 * on the RemoteDataSourceModule singleton. The three providers are stored untouched at
 * construction and resolved only when get() runs, in the order service, network status, fascia
 * config. Their results go to the static provide method, which stops a null module result before
 * it reaches any consumer.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.SocialWallService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.socialwall.SocialWallDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideSocialWallDataSourceFactory implements Factory<SocialWallDataSource> {
  private final Provider<SocialWallService> serviceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideSocialWallDataSourceFactory(
      Provider<SocialWallService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  /**
   * Nothing is cached here: each call asks all three providers again and calls the module method
   * again, so whether consumers share one data source depends on the providers and the module, not
   * on this factory.
   */
  @Override
  public SocialWallDataSource get() {
    return provideSocialWallDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideSocialWallDataSourceFactory create(
      Provider<SocialWallService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideSocialWallDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static SocialWallDataSource provideSocialWallDataSource(SocialWallService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
    // of returning it.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideSocialWallDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
