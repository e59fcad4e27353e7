/*
 * Builds a BrandsListRepository for Dagger by taking a BrandDataSource and a BrandDataStore from
 * their providers and passing both to RepositoryModule.INSTANCE.provideBrandRepository. The static
 * create and the constructor only store the providers, so no dependency is fetched until get runs.
 * Each get call fetches both again and calls the module method again, so this class keeps no
 * instance between calls.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.brands.BrandDataSource;
import com.vallario.data.repositories.brands.BrandDataStore;
import com.vallario.domain.repositories.BrandsListRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideBrandRepositoryFactory implements Factory<BrandsListRepository> {
  /**
   * Resolved lazily, once per get call, and before the store provider.
   */
  private final Provider<BrandDataSource> remoteDataSourceProvider;

  private final Provider<BrandDataStore> brandDataStoreProvider;

  public RepositoryModule_ProvideBrandRepositoryFactory(
      Provider<BrandDataSource> remoteDataSourceProvider,
      Provider<BrandDataStore> brandDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.brandDataStoreProvider = brandDataStoreProvider;
  }

  public static RepositoryModule_ProvideBrandRepositoryFactory create(
      Provider<BrandDataSource> remoteDataSourceProvider,
      Provider<BrandDataStore> brandDataStoreProvider) {
    return new RepositoryModule_ProvideBrandRepositoryFactory(remoteDataSourceProvider, brandDataStoreProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, so callers never receive a null
   * repository.
   */
  public static BrandsListRepository provideBrandRepository(BrandDataSource remoteDataSource,
      BrandDataStore brandDataStore) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideBrandRepository(remoteDataSource, brandDataStore));
  }

  @Override
  public BrandsListRepository get() {
    return provideBrandRepository(remoteDataSourceProvider.get(), brandDataStoreProvider.get());
  }
}
