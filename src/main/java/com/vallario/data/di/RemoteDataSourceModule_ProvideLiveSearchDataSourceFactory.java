package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.LiveSearchService;
import com.vallario.data.api.services.TrendingSearchService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.livesearch.LiveSearchRemoteDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideLiveSearchDataSourceFactory implements KeyFactory {
  private final KeyFactory<LiveSearchService> liveSearchServiceProvider;

  private final KeyFactory<TrendingSearchService> trendingSearchServiceProvider;

  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final KeyFactory<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideLiveSearchDataSourceFactory(
      KeyFactory<LiveSearchService> liveSearchServiceProvider,
      KeyFactory<TrendingSearchService> trendingSearchServiceProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<NetworkStatus> networkStatusProvider) {
    this.liveSearchServiceProvider = liveSearchServiceProvider;
    this.trendingSearchServiceProvider = trendingSearchServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public LiveSearchRemoteDataSource get() {
    return provideLiveSearchDataSource(liveSearchServiceProvider.get(), trendingSearchServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideLiveSearchDataSourceFactory create(
      KeyFactory<LiveSearchService> liveSearchServiceProvider,
      KeyFactory<TrendingSearchService> trendingSearchServiceProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<NetworkStatus> networkStatusProvider) {
    return new RemoteDataSourceModule_ProvideLiveSearchDataSourceFactory(liveSearchServiceProvider, trendingSearchServiceProvider, fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  public static LiveSearchRemoteDataSource provideLiveSearchDataSource(
      LiveSearchService liveSearchService, TrendingSearchService trendingSearchService,
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus) {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideLiveSearchDataSource(liveSearchService, trendingSearchService, fasciaConfigRepository, networkStatus));
  }
}
