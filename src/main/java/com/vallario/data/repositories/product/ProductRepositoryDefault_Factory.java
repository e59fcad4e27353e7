/*
 * Builds ProductRepositoryDefault for Dagger from three interface-typed providers: a
 * ProductDataSource used as the remote source, a ProductDataStore used as the local store, and a
 * RecentlyViewedDataStore. Because they are typed by interface, whichever bindings the graph
 * supplies for those interfaces back the repository. Each get() resolves all three and constructs
 * a new repository. create() and newInstance() are static entry points taking providers or ready
 * objects.
 */
package com.vallario.data.repositories.product;

import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductRepositoryDefault_Factory implements Factory {
  private final Provider<ProductDataSource> remoteDataSourceProvider;

  private final Provider<ProductDataStore> localDataStoreProvider;

  private final Provider<RecentlyViewedDataStore> recentlyViewedDataStoreProvider;

  public ProductRepositoryDefault_Factory(Provider<ProductDataSource> remoteDataSourceProvider,
      Provider<ProductDataStore> localDataStoreProvider,
      Provider<RecentlyViewedDataStore> recentlyViewedDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataStoreProvider = localDataStoreProvider;
    this.recentlyViewedDataStoreProvider = recentlyViewedDataStoreProvider;
  }

  @Override
  public ProductRepositoryDefault get() {
    // The argument order matches newInstance: remote source, then local store, then recently
    // viewed store.
    return newInstance(remoteDataSourceProvider.get(), localDataStoreProvider.get(), recentlyViewedDataStoreProvider.get());
  }

  public static ProductRepositoryDefault_Factory create(Provider<ProductDataSource> remoteDataSourceProvider,
      Provider<ProductDataStore> localDataStoreProvider,
      Provider<RecentlyViewedDataStore> recentlyViewedDataStoreProvider) {
    return new ProductRepositoryDefault_Factory(remoteDataSourceProvider, localDataStoreProvider, recentlyViewedDataStoreProvider);
  }

  public static ProductRepositoryDefault newInstance(ProductDataSource remoteDataSource,
      ProductDataStore localDataStore, RecentlyViewedDataStore recentlyViewedDataStore) {
    return new ProductRepositoryDefault(remoteDataSource, localDataStore, recentlyViewedDataStore);
  }
}
