package com.vallario.data.repositories.navigation;

import inject.KeyFactory;

public final class NavigationRepositoryDefault_Factory implements KeyFactory {
    private final KeyFactory<NavigationDataSource> navigationDataSourceProvider;
    private final KeyFactory<NavigationDataStore> navigationDataStoreProvider;

    public NavigationRepositoryDefault_Factory(KeyFactory<NavigationDataSource> keyFactory, KeyFactory<NavigationDataStore> keyFactory2) {
        this.navigationDataSourceProvider = keyFactory;
        this.navigationDataStoreProvider = keyFactory2;
    }

    public static NavigationRepositoryDefault_Factory create(KeyFactory<NavigationDataSource> keyFactory, KeyFactory<NavigationDataStore> keyFactory2) {
        return new NavigationRepositoryDefault_Factory(keyFactory, keyFactory2);
    }

    public static NavigationRepositoryDefault newInstance(NavigationDataSource navigationDataSource, NavigationDataStore navigationDataStore) {
        return new NavigationRepositoryDefault(navigationDataSource, navigationDataStore);
    }

    @Override
    public NavigationRepositoryDefault get() {
        return newInstance(this.navigationDataSourceProvider.get(), this.navigationDataStoreProvider.get());
    }
}
