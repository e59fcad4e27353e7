package com.vallario.data.repositories.navigation;

import com.vallario.data.api.services.NavigationService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.KeyFactory;

public final class NavigationDataSourceDefault_Factory implements KeyFactory {
    private final KeyFactory<CoroutineDispatcher> dispatcherProvider;
    private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;
    private final KeyFactory<NavigationService> navigationServiceProvider;
    private final KeyFactory<NetworkStatus> networkStatusProvider;

    public NavigationDataSourceDefault_Factory(KeyFactory<NetworkStatus> keyFactory, KeyFactory<FasciaConfigRepository> keyFactory2, KeyFactory<NavigationService> keyFactory3, KeyFactory<CoroutineDispatcher> keyFactory4) {
        this.networkStatusProvider = keyFactory;
        this.fasciaConfigRepositoryProvider = keyFactory2;
        this.navigationServiceProvider = keyFactory3;
        this.dispatcherProvider = keyFactory4;
    }

    public static NavigationDataSourceDefault_Factory create(KeyFactory<NetworkStatus> keyFactory, KeyFactory<FasciaConfigRepository> keyFactory2, KeyFactory<NavigationService> keyFactory3, KeyFactory<CoroutineDispatcher> keyFactory4) {
        return new NavigationDataSourceDefault_Factory(keyFactory, keyFactory2, keyFactory3, keyFactory4);
    }

    public static NavigationDataSourceDefault newInstance(NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository, NavigationService navigationService, CoroutineDispatcher coroutineDispatcher) {
        return new NavigationDataSourceDefault(networkStatus, fasciaConfigRepository, navigationService, coroutineDispatcher);
    }

    @Override
    public NavigationDataSourceDefault get() {
        return newInstance(this.networkStatusProvider.get(), this.fasciaConfigRepositoryProvider.get(), this.navigationServiceProvider.get(), this.dispatcherProvider.get());
    }
}
