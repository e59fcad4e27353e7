/*
 * Builds a RendavoDataSource from the network status, the fascia configuration repository and the
 * Rendavo service. get() takes one value from each stored Provider and hands them through the
 * static provide method to the shared module INSTANCE, which must not return null. The factory
 * keeps no result between calls, so each get() asks the module again.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.RendavoService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.rendavo.RendavoDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideRendavoDataSourceFactory implements Factory {
  /**
   * Only Providers are stored, so each input is built only when get() runs.
   */
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<RendavoService> rendavoServiceProvider;

  public RemoteDataSourceModule_ProvideRendavoDataSourceFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<RendavoService> rendavoServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.rendavoServiceProvider = rendavoServiceProvider;
  }

  @Override
  public RendavoDataSource get() {
    // Resolved left to right, network status first and the Rendavo service last, on every call.
    return provideRendavoDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), rendavoServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideRendavoDataSourceFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<RendavoService> rendavoServiceProvider) {
    // Each call returns a new factory around the given Providers.
    return new RemoteDataSourceModule_ProvideRendavoDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, rendavoServiceProvider);
  }

  public static RendavoDataSource provideRendavoDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, RendavoService rendavoService) {
    // Throws NullPointerException if the module returns null, so a missing RendavoDataSource fails
    // at injection.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideRendavoDataSource(networkStatus, fasciaConfigRepository, rendavoService));
  }
}
