package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.SocialWallService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.socialwall.SocialWallDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import su.a_2;

public final class RemoteDataSourceModule_ProvideSocialWallDataSourceFactory implements a_2<SocialWallDataSource> {
  private final a_2<SocialWallService> serviceProvider;

  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideSocialWallDataSourceFactory(
      a_2<SocialWallService> serviceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public SocialWallDataSource get() {
    return provideSocialWallDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideSocialWallDataSourceFactory create(
      a_2<SocialWallService> serviceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideSocialWallDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static SocialWallDataSource provideSocialWallDataSource(SocialWallService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    return d_2.d(RemoteDataSourceModule.INSTANCE.provideSocialWallDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
