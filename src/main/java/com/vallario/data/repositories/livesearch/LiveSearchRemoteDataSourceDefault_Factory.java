/*
 * Wires LiveSearchRemoteDataSourceDefault for dependency injection. The factory keeps providers
 * for the live-search service, the trending-search service, the config repository and network
 * status. get() resolves all four and forwards them through newInstance to the constructor.
 * create() only stores the providers, so nothing is resolved until the first get().
 */
package com.vallario.data.repositories.livesearch;

import com.vallario.data.api.services.LiveSearchService;
import com.vallario.data.api.services.TrendingSearchService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

public final class LiveSearchRemoteDataSourceDefault_Factory implements Provider<LiveSearchRemoteDataSourceDefault> {
  private final Provider<LiveSearchService> liveSearchServiceProvider;

  private final Provider<TrendingSearchService> trendingSearchServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  public LiveSearchRemoteDataSourceDefault_Factory(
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
  public LiveSearchRemoteDataSourceDefault get() {
    // Providers are resolved left to right on every call, so each instance gets whatever the
    // providers yield at that moment. The argument order mirrors this constructor, which puts
    // network status last, unlike the home data source.
    return newInstance(liveSearchServiceProvider.get(), trendingSearchServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }

  public static LiveSearchRemoteDataSourceDefault_Factory create(
      Provider<LiveSearchService> liveSearchServiceProvider,
      Provider<TrendingSearchService> trendingSearchServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    return new LiveSearchRemoteDataSourceDefault_Factory(liveSearchServiceProvider, trendingSearchServiceProvider, fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  /**
   * Direct construction path used by get(); keep its parameter order aligned with the
   * LiveSearchRemoteDataSourceDefault constructor whenever either changes.
   */
  public static LiveSearchRemoteDataSourceDefault newInstance(LiveSearchService liveSearchService,
      TrendingSearchService trendingSearchService, FasciaConfigRepository fasciaConfigRepository,
      NetworkStatus networkStatus) {
    return new LiveSearchRemoteDataSourceDefault(liveSearchService, trendingSearchService, fasciaConfigRepository, networkStatus);
  }
}
