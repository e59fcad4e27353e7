/*
 * Supplies a StockCheckerDataSource by passing a stock checker service, the network status and the
 * fascia config repository to provideStockCheckerDataSource on the RemoteDataSourceModule
 * singleton. The constructor only stores the three providers, so none of the dependencies is built
 * until get() is called. get() resolves them in declaration order and routes them through the
 * static provide method, which both get() and callers holding ready instances can use, and which
 * rejects a null result from the module.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.StockCheckerService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.stockchecker.StockCheckerDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideStockCheckerDataSourceFactory implements Factory<StockCheckerDataSource> {
  private final Provider<StockCheckerService> stockCheckerServiceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideStockCheckerDataSourceFactory(
      Provider<StockCheckerService> stockCheckerServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.stockCheckerServiceProvider = stockCheckerServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  /**
   * Each call resolves every provider afresh and calls the module again; a provider that throws
   * stops the call before the module method runs, and later providers are not asked.
   */
  @Override
  public StockCheckerDataSource get() {
    return provideStockCheckerDataSource(stockCheckerServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideStockCheckerDataSourceFactory create(
      Provider<StockCheckerService> stockCheckerServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideStockCheckerDataSourceFactory(stockCheckerServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static StockCheckerDataSource provideStockCheckerDataSource(
      StockCheckerService stockCheckerService, NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideStockCheckerDataSource(stockCheckerService, networkStatus, fasciaConfigRepository));
  }
}
