/*
 * Supplies a StockCheckerRepository by resolving a StockCheckerDataSource from its provider and
 * passing it to RepositoryModule.INSTANCE.provideStockCheckerRepository. create builds the factory
 * around the provider. get() runs the module method on every call, and
 * provideStockCheckerRepository enforces a non-null result.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.stockchecker.StockCheckerDataSource;
import com.vallario.domain.repositories.StockCheckerRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideStockCheckerRepositoryFactory implements Factory<StockCheckerRepository> {
  private final Provider<StockCheckerDataSource> stockCheckerDataSourceProvider;

  public RepositoryModule_ProvideStockCheckerRepositoryFactory(
      Provider<StockCheckerDataSource> stockCheckerDataSourceProvider) {
    this.stockCheckerDataSourceProvider = stockCheckerDataSourceProvider;
  }

  @Override
  public StockCheckerRepository get() {
    return provideStockCheckerRepository(stockCheckerDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideStockCheckerRepositoryFactory create(
      Provider<StockCheckerDataSource> stockCheckerDataSourceProvider) {
    return new RepositoryModule_ProvideStockCheckerRepositoryFactory(stockCheckerDataSourceProvider);
  }

  public static StockCheckerRepository provideStockCheckerRepository(
      StockCheckerDataSource stockCheckerDataSource) {
    // A null from the module method becomes a NullPointerException here, instead of a null
    // repository reaching the classes that receive it.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideStockCheckerRepository(stockCheckerDataSource));
  }
}
