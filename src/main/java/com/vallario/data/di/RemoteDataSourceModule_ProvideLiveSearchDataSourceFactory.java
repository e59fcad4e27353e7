/*
 * Builds a LiveSearchRemoteDataSource from the live search service, the trending search service,
 * the fascia configuration repository and the network status. get() resolves each stored Provider
 * and forwards the values through the static provide method to the shared module INSTANCE, which
 * must not return null. Because no result is stored, each get() call asks the module for a value
 * again.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.LiveSearchService;
import com.vallario.data.api.services.TrendingSearchService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.livesearch.LiveSearchRemoteDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideLiveSearchDataSourceFactory implements Factory {
  /**
   * Providers stay unresolved until get() runs, so none of the four dependencies is built when the
   * factory is created.
   */
  private final Provider<LiveSearchService> liveSearchServiceProvider;

  private final Provider<TrendingSearchService> trendingSearchServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideLiveSearchDataSourceFactory(
      Provider<LiveSearchService> liveSearchServiceProvider,
      Provider<TrendingSearchService> trendingSearchServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    this.liveSearchServiceProvider = liveSearchServiceProvider;
    this.trendingSearchServiceProvider = trendingSearchServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public LiveSearchRemoteDataSource get() {
    // Left-to-right evaluation resolves the live search service first and the network status last,
    // once per call.
    return provideLiveSearchDataSource(liveSearchServiceProvider.get(), trendingSearchServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideLiveSearchDataSourceFactory create(
      Provider<LiveSearchService> liveSearchServiceProvider,
      Provider<TrendingSearchService> trendingSearchServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    // Returns a fresh factory wrapping the given Providers. No shared instance exists for
    // factories that have inputs.
    return new RemoteDataSourceModule_ProvideLiveSearchDataSourceFactory(liveSearchServiceProvider, trendingSearchServiceProvider, fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  public static LiveSearchRemoteDataSource provideLiveSearchDataSource(
      LiveSearchService liveSearchService, TrendingSearchService trendingSearchService,
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus) {
    // Throws NullPointerException when the module returns null, so the error appears where the
    // data source is injected.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideLiveSearchDataSource(liveSearchService, trendingSearchService, fasciaConfigRepository, networkStatus));
  }
}
