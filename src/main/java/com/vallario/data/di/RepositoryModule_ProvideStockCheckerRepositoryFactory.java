package com.vallario.data.di;

import helpers.ProviderHelper;

import com.vallario.data.repositories.stockchecker.StockCheckerDataSource;
import com.vallario.domain.repositories.StockCheckerRepository;

import inject.NetworkModule2;

public final class RepositoryModule_ProvideStockCheckerRepositoryFactory implements NetworkModule2<StockCheckerRepository> {
  private final NetworkModule2<StockCheckerDataSource> stockCheckerDataSourceProvider;

  public RepositoryModule_ProvideStockCheckerRepositoryFactory(
      NetworkModule2<StockCheckerDataSource> stockCheckerDataSourceProvider) {
    this.stockCheckerDataSourceProvider = stockCheckerDataSourceProvider;
  }

  @Override
  public StockCheckerRepository get() {
    return provideStockCheckerRepository(stockCheckerDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideStockCheckerRepositoryFactory create(
      NetworkModule2<StockCheckerDataSource> stockCheckerDataSourceProvider) {
    return new RepositoryModule_ProvideStockCheckerRepositoryFactory(stockCheckerDataSourceProvider);
  }

  public static StockCheckerRepository provideStockCheckerRepository(
      StockCheckerDataSource stockCheckerDataSource) {
    return ProviderHelper.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideStockCheckerRepository(stockCheckerDataSource));
  }
}
