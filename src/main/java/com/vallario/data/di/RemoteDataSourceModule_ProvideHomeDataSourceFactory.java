/*
 * Builds a HomeDataSource from the two home content services, the fascia configuration repository
 * and the network status. get() resolves the four stored Providers and passes them to the static
 * provide method. That method forwards them, in the module's parameter order, to the shared module
 * INSTANCE and rejects a null result. The factory holds no state besides its Providers and caches
 * no result, so every get() call yields whatever the module returns at that moment.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.AmazonHomeContentService;
import com.vallario.data.api.services.HomeContentService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.home.HomeDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideHomeDataSourceFactory implements Factory {
  /**
   * The two content service Providers are distinct types, so the compiler keeps them from being
   * swapped when they are passed on.
   */
  private final Provider<HomeContentService> homeContentServiceProvider;

  private final Provider<AmazonHomeContentService> amazonHomeContentServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideHomeDataSourceFactory(
      Provider<HomeContentService> homeContentServiceProvider,
      Provider<AmazonHomeContentService> amazonHomeContentServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    this.homeContentServiceProvider = homeContentServiceProvider;
    this.amazonHomeContentServiceProvider = amazonHomeContentServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public HomeDataSource get() {
    // All four Providers are resolved on each call, left to right, before the module method runs,
    // so a failure in any of them stops construction.
    return provideHomeDataSource(homeContentServiceProvider.get(), amazonHomeContentServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideHomeDataSourceFactory create(
      Provider<HomeContentService> homeContentServiceProvider,
      Provider<AmazonHomeContentService> amazonHomeContentServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    // A new factory per call. Whoever calls this decides whether to keep and reuse it.
    return new RemoteDataSourceModule_ProvideHomeDataSourceFactory(homeContentServiceProvider, amazonHomeContentServiceProvider, fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  public static HomeDataSource provideHomeDataSource(HomeContentService homeContentService,
      AmazonHomeContentService amazonHomeContentService,
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus) {
    // Throws NullPointerException if the module yields null, so a HomeDataSource consumer never
    // receives null from this path.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideHomeDataSource(homeContentService, amazonHomeContentService, fasciaConfigRepository, networkStatus));
  }
}
