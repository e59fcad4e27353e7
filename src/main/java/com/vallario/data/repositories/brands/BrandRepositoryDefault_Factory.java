/*
 * Dagger factory for BrandRepositoryDefault that pairs a BrandDataSource with a BrandDataStore.
 * Each get call resolves both providers and builds a new repository. Whether repositories share
 * one store depends on what the store provider returns.
 */
package com.vallario.data.repositories.brands;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BrandRepositoryDefault_Factory implements Factory {
    private final Provider<BrandDataSource> brandDataSourceProvider;

    private final Provider<BrandDataStore> brandDataStoreProvider;

    public BrandRepositoryDefault_Factory(Provider<BrandDataSource> brandDataSourceProvider, Provider<BrandDataStore> brandDataStoreProvider) {
        this.brandDataSourceProvider = brandDataSourceProvider;
        this.brandDataStoreProvider = brandDataStoreProvider;
    }

    public static BrandRepositoryDefault_Factory create(Provider<BrandDataSource> brandDataSourceProvider, Provider<BrandDataStore> brandDataStoreProvider) {
        return new BrandRepositoryDefault_Factory(brandDataSourceProvider, brandDataStoreProvider);
    }

    /**
     * Takes the source before the store, the reverse of CartRepositoryDefault's order.
     */
    public static BrandRepositoryDefault newInstance(BrandDataSource brandDataSource, BrandDataStore brandDataStore) {
        return new BrandRepositoryDefault(brandDataSource, brandDataStore);
    }

    @Override
    public BrandRepositoryDefault get() {
        // Both providers are resolved anew on every call.
        return newInstance(brandDataSourceProvider.get(), brandDataStoreProvider.get());
    }
}
