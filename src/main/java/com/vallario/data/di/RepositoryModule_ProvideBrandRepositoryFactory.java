package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.brands.BrandDataSource;
import com.vallario.data.repositories.brands.BrandDataStore;
import com.vallario.domain.repositories.BrandsListRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideBrandRepositoryFactory implements KeyFactory<BrandsListRepository> {
  private final KeyFactory<BrandDataSource> remoteDataSourceProvider;

  private final KeyFactory<BrandDataStore> brandDataStoreProvider;

  public RepositoryModule_ProvideBrandRepositoryFactory(
      KeyFactory<BrandDataSource> remoteDataSourceProvider,
      KeyFactory<BrandDataStore> brandDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.brandDataStoreProvider = brandDataStoreProvider;
  }

  public static RepositoryModule_ProvideBrandRepositoryFactory create(
      KeyFactory<BrandDataSource> remoteDataSourceProvider,
      KeyFactory<BrandDataStore> brandDataStoreProvider) {
    return new RepositoryModule_ProvideBrandRepositoryFactory(remoteDataSourceProvider, brandDataStoreProvider);
  }

  public static BrandsListRepository provideBrandRepository(BrandDataSource remoteDataSource,
      BrandDataStore brandDataStore) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideBrandRepository(remoteDataSource, brandDataStore));
  }

  @Override
  public BrandsListRepository get() {
    return provideBrandRepository(remoteDataSourceProvider.get(), brandDataStoreProvider.get());
  }
}
