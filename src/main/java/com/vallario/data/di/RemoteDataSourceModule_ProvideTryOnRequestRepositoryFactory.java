/*
 * Supplies a TryOnRequestDataSource through provideTryOnRequestRepository on the
 * RemoteDataSourceModule singleton. Its dependencies are the network status, a TryOnRequestService
 * and the fascia config repository. Unlike the other three-argument factories in this package,
 * network status comes first here, in the constructor, in create and in the provide method alike.
 * get() resolves the providers in that order and the static provide method rejects a null module
 * result.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.TryOnRequestService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory implements Factory<TryOnRequestDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<TryOnRequestService> serviceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  /**
   * Arguments must be passed as network status, service, fascia config; the differing Provider
   * types mean a swapped order fails to compile rather than misbinding.
   */
  public RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<TryOnRequestService> serviceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.serviceProvider = serviceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  /**
   * Each call asks all three providers again and calls the module again; a provider that throws
   * stops the later ones from being asked.
   */
  @Override
  public TryOnRequestDataSource get() {
    return provideTryOnRequestRepository(networkStatusProvider.get(), serviceProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<TryOnRequestService> serviceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory(networkStatusProvider, serviceProvider, fasciaConfigRepositoryProvider);
  }

  public static TryOnRequestDataSource provideTryOnRequestRepository(NetworkStatus networkStatus,
      TryOnRequestService service, FasciaConfigRepository fasciaConfigRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideTryOnRequestRepository(networkStatus, service, fasciaConfigRepository));
  }
}
