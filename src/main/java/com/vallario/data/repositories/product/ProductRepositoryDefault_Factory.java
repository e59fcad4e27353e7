package com.vallario.data.repositories.product;

import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore;

import su.a_2;

public final class ProductRepositoryDefault_Factory implements a_2 {
  private final a_2<ProductDataSource> remoteDataSourceProvider;

  private final a_2<ProductDataStore> localDataStoreProvider;

  private final a_2<RecentlyViewedDataStore> recentlyViewedDataStoreProvider;

  public ProductRepositoryDefault_Factory(a_2<ProductDataSource> remoteDataSourceProvider,
      a_2<ProductDataStore> localDataStoreProvider,
      a_2<RecentlyViewedDataStore> recentlyViewedDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataStoreProvider = localDataStoreProvider;
    this.recentlyViewedDataStoreProvider = recentlyViewedDataStoreProvider;
  }

  @Override
  public ProductRepositoryDefault get() {
    return newInstance(remoteDataSourceProvider.get(), localDataStoreProvider.get(), recentlyViewedDataStoreProvider.get());
  }

  public static ProductRepositoryDefault_Factory create(a_2<ProductDataSource> remoteDataSourceProvider,
      a_2<ProductDataStore> localDataStoreProvider,
      a_2<RecentlyViewedDataStore> recentlyViewedDataStoreProvider) {
    return new ProductRepositoryDefault_Factory(remoteDataSourceProvider, localDataStoreProvider, recentlyViewedDataStoreProvider);
  }

  public static ProductRepositoryDefault newInstance(ProductDataSource remoteDataSource,
      ProductDataStore localDataStore, RecentlyViewedDataStore recentlyViewedDataStore) {
    return new ProductRepositoryDefault(remoteDataSource, localDataStore, recentlyViewedDataStore);
  }
}
