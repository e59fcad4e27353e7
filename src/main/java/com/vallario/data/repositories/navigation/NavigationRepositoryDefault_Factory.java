/*
 * Dagger factory that wires NavigationRepositoryDefault to a NavigationDataSource and a
 * NavigationDataStore. Both are requested by interface type, so whichever implementations the
 * graph binds are the ones used.
 */
package com.vallario.data.repositories.navigation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NavigationRepositoryDefault_Factory implements Factory {
    private final Provider<NavigationDataSource> navigationDataSourceProvider;
    private final Provider<NavigationDataStore> navigationDataStoreProvider;

    /**
     * The argument order, source then store, must match the repository constructor, because
     * newInstance passes the arguments through unchanged.
     */
    public NavigationRepositoryDefault_Factory(Provider<NavigationDataSource> keyFactory, Provider<NavigationDataStore> keyFactory2) {
        this.navigationDataSourceProvider = keyFactory;
        this.navigationDataStoreProvider = keyFactory2;
    }

    public static NavigationRepositoryDefault_Factory create(Provider<NavigationDataSource> keyFactory, Provider<NavigationDataStore> keyFactory2) {
        return new NavigationRepositoryDefault_Factory(keyFactory, keyFactory2);
    }

    public static NavigationRepositoryDefault newInstance(NavigationDataSource navigationDataSource, NavigationDataStore navigationDataStore) {
        return new NavigationRepositoryDefault(navigationDataSource, navigationDataStore);
    }

    @Override
    public NavigationRepositoryDefault get() {
        // Both providers are queried on each call, source first.
        return newInstance(this.navigationDataSourceProvider.get(), this.navigationDataStoreProvider.get());
    }
}
