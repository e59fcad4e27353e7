package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.StockCheckerService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.stockchecker.StockCheckerDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import su.a_2;

public final class RemoteDataSourceModule_ProvideStockCheckerDataSourceFactory implements a_2<StockCheckerDataSource> {
  private final a_2<StockCheckerService> stockCheckerServiceProvider;

  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideStockCheckerDataSourceFactory(
      a_2<StockCheckerService> stockCheckerServiceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.stockCheckerServiceProvider = stockCheckerServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public StockCheckerDataSource get() {
    return provideStockCheckerDataSource(stockCheckerServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideStockCheckerDataSourceFactory create(
      a_2<StockCheckerService> stockCheckerServiceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideStockCheckerDataSourceFactory(stockCheckerServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static StockCheckerDataSource provideStockCheckerDataSource(
      StockCheckerService stockCheckerService, NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository) {
    return d_2.d(RemoteDataSourceModule.INSTANCE.provideStockCheckerDataSource(stockCheckerService, networkStatus, fasciaConfigRepository));
  }
}
