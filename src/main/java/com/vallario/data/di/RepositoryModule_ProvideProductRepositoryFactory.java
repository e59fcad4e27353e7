package com.vallario.data.di;

import helpers.ProviderHelper;

import com.vallario.data.repositories.product.ProductDataSource;
import com.vallario.data.repositories.product.ProductDataStore;
import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore;
import com.vallario.domain.repositories.ProductRepository;

import inject.NetworkModule2;

public final class RepositoryModule_ProvideProductRepositoryFactory implements NetworkModule2<ProductRepository> {
  private final NetworkModule2<ProductDataSource> remoteDataSourceProvider;

  private final NetworkModule2<ProductDataStore> localDataStoreProvider;

  private final NetworkModule2<RecentlyViewedDataStore> recentlyViewedDataStoreProvider;

  public RepositoryModule_ProvideProductRepositoryFactory(
      NetworkModule2<ProductDataSource> remoteDataSourceProvider,
      NetworkModule2<ProductDataStore> localDataStoreProvider,
      NetworkModule2<RecentlyViewedDataStore> recentlyViewedDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataStoreProvider = localDataStoreProvider;
    this.recentlyViewedDataStoreProvider = recentlyViewedDataStoreProvider;
  }

  @Override
  public ProductRepository get() {
    return provideProductRepository(remoteDataSourceProvider.get(), localDataStoreProvider.get(), recentlyViewedDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideProductRepositoryFactory create(
      NetworkModule2<ProductDataSource> remoteDataSourceProvider,
      NetworkModule2<ProductDataStore> localDataStoreProvider,
      NetworkModule2<RecentlyViewedDataStore> recentlyViewedDataStoreProvider) {
    return new RepositoryModule_ProvideProductRepositoryFactory(remoteDataSourceProvider, localDataStoreProvider, recentlyViewedDataStoreProvider);
  }

  public static ProductRepository provideProductRepository(ProductDataSource remoteDataSource,
      ProductDataStore localDataStore, RecentlyViewedDataStore recentlyViewedDataStore) {
    return ProviderHelper.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideProductRepository(remoteDataSource, localDataStore, recentlyViewedDataStore));
  }
}
