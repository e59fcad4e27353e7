/*
 * Creates a CountiesDataSource for injection. The constructor or create() captures three
 * providers, for NetworkStatus, FasciaConfigRepository and CountiesService. get() resolves them in
 * that order and forwards them to provideCountiesDataSource, which asks
 * RemoteDataSourceModule.INSTANCE for the instance and rejects null. The factory itself keeps no
 * built object.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.CountiesService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.counties.CountiesDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideCountiesDataSourceFactory implements Factory<CountiesDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;
  private final Provider<CountiesService> countiesServiceProvider;

  /**
   * Storing providers rather than values defers creating the service and repositories until a data
   * source is actually requested.
   */
  public RemoteDataSourceModule_ProvideCountiesDataSourceFactory(
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<CountiesService> countiesServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.countiesServiceProvider = countiesServiceProvider;
  }

  @Override
  public CountiesDataSource get() {
    // A fresh round of provider lookups happens on every call. Whether the returned source is
    // shared is up to the providers and the module.
    return provideCountiesDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), countiesServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCountiesDataSourceFactory create(
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<CountiesService> countiesServiceProvider) {
    return new RemoteDataSourceModule_ProvideCountiesDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, countiesServiceProvider);
  }

  public static CountiesDataSource provideCountiesDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, CountiesService countiesService) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCountiesDataSource(networkStatus, fasciaConfigRepository, countiesService));
  }
}
