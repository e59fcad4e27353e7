/*
 * Supplies a ProductRepository from three dependencies: a remote ProductDataSource, a local
 * ProductDataStore and a RecentlyViewedDataStore. get() takes one instance from each provider and
 * passes them, in that order, to the static provideProductRepository. That method calls
 * RepositoryModule.INSTANCE and throws NullPointerException on a null result. The static method
 * can also be called directly with ready-made instances, without going through the providers.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.product.ProductDataSource;
import com.vallario.data.repositories.product.ProductDataStore;
import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore;
import com.vallario.domain.repositories.ProductRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideProductRepositoryFactory implements Factory<ProductRepository> {
  private final Provider<ProductDataSource> remoteDataSourceProvider;

  private final Provider<ProductDataStore> localDataStoreProvider;

  private final Provider<RecentlyViewedDataStore> recentlyViewedDataStoreProvider;

  /**
   * The providers are stored without checks, so a null provider only shows up as a
   * NullPointerException when get() dereferences it.
   */
  public RepositoryModule_ProvideProductRepositoryFactory(
      Provider<ProductDataSource> remoteDataSourceProvider,
      Provider<ProductDataStore> localDataStoreProvider,
      Provider<RecentlyViewedDataStore> recentlyViewedDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataStoreProvider = localDataStoreProvider;
    this.recentlyViewedDataStoreProvider = recentlyViewedDataStoreProvider;
  }

  @Override
  public ProductRepository get() {
    // Each call resolves all three providers afresh, so any reuse of instances depends on how
    // those providers were built, not on this class.
    return provideProductRepository(remoteDataSourceProvider.get(), localDataStoreProvider.get(), recentlyViewedDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideProductRepositoryFactory create(
      Provider<ProductDataSource> remoteDataSourceProvider,
      Provider<ProductDataStore> localDataStoreProvider,
      Provider<RecentlyViewedDataStore> recentlyViewedDataStoreProvider) {
    return new RepositoryModule_ProvideProductRepositoryFactory(remoteDataSourceProvider, localDataStoreProvider, recentlyViewedDataStoreProvider);
  }

  public static ProductRepository provideProductRepository(ProductDataSource remoteDataSource,
      ProductDataStore localDataStore, RecentlyViewedDataStore recentlyViewedDataStore) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideProductRepository(remoteDataSource, localDataStore, recentlyViewedDataStore));
  }
}
