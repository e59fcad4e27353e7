package com.vallario.data.repositories.brands;

import su.a_2;

public final class BrandRepositoryDefault_Factory implements a_2 {
    private final a_2<BrandDataSource> brandDataSourceProvider;

    private final a_2<BrandDataStore> brandDataStoreProvider;

    public BrandRepositoryDefault_Factory(a_2<BrandDataSource> brandDataSourceProvider, a_2<BrandDataStore> brandDataStoreProvider) {
        this.brandDataSourceProvider = brandDataSourceProvider;
        this.brandDataStoreProvider = brandDataStoreProvider;
    }

    public static BrandRepositoryDefault_Factory create(a_2<BrandDataSource> brandDataSourceProvider, a_2<BrandDataStore> brandDataStoreProvider) {
        return new BrandRepositoryDefault_Factory(brandDataSourceProvider, brandDataStoreProvider);
    }

    public static BrandRepositoryDefault newInstance(BrandDataSource brandDataSource, BrandDataStore brandDataStore) {
        return new BrandRepositoryDefault(brandDataSource, brandDataStore);
    }

    @Override
    public BrandRepositoryDefault get() {
        return newInstance(brandDataSourceProvider.get(), brandDataStoreProvider.get());
    }
}
