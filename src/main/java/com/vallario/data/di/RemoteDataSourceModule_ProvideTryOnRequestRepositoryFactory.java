package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.TryOnRequestService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import su.a_2;

public final class RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory implements a_2<TryOnRequestDataSource> {
  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<TryOnRequestService> serviceProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory(
      a_2<NetworkStatus> networkStatusProvider,
      a_2<TryOnRequestService> serviceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.serviceProvider = serviceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public TryOnRequestDataSource get() {
    return provideTryOnRequestRepository(networkStatusProvider.get(), serviceProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory create(
      a_2<NetworkStatus> networkStatusProvider,
      a_2<TryOnRequestService> serviceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory(networkStatusProvider, serviceProvider, fasciaConfigRepositoryProvider);
  }

  public static TryOnRequestDataSource provideTryOnRequestRepository(NetworkStatus networkStatus,
      TryOnRequestService service, FasciaConfigRepository fasciaConfigRepository) {
    return d_2.d(RemoteDataSourceModule.INSTANCE.provideTryOnRequestRepository(networkStatus, service, fasciaConfigRepository));
  }
}
