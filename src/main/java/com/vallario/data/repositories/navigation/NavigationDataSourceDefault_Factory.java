/*
 * Dagger factory for NavigationDataSourceDefault, which needs network status, the fascia config
 * repository, the navigation service and a coroutine dispatcher. The providers are stored at
 * construction and resolved only when get() runs. Each get() therefore asks all four bindings
 * again and builds a new data source from them.
 */
package com.vallario.data.repositories.navigation;

import com.vallario.data.api.services.NavigationService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NavigationDataSourceDefault_Factory implements Factory {
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;
    private final Provider<NavigationService> navigationServiceProvider;
    private final Provider<NetworkStatus> networkStatusProvider;

    /**
     * The parameter order here, in create() and in newInstance() is network status, config
     * repository, service, dispatcher. The field declaration order differs and has no effect.
     * Because the four types are distinct, passing arguments in the wrong order would fail to
     * compile.
     */
    public NavigationDataSourceDefault_Factory(Provider<NetworkStatus> keyFactory, Provider<FasciaConfigRepository> keyFactory2, Provider<NavigationService> keyFactory3, Provider<CoroutineDispatcher> keyFactory4) {
        this.networkStatusProvider = keyFactory;
        this.fasciaConfigRepositoryProvider = keyFactory2;
        this.navigationServiceProvider = keyFactory3;
        this.dispatcherProvider = keyFactory4;
    }

    public static NavigationDataSourceDefault_Factory create(Provider<NetworkStatus> keyFactory, Provider<FasciaConfigRepository> keyFactory2, Provider<NavigationService> keyFactory3, Provider<CoroutineDispatcher> keyFactory4) {
        return new NavigationDataSourceDefault_Factory(keyFactory, keyFactory2, keyFactory3, keyFactory4);
    }

    public static NavigationDataSourceDefault newInstance(NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository, NavigationService navigationService, CoroutineDispatcher coroutineDispatcher) {
        return new NavigationDataSourceDefault(networkStatus, fasciaConfigRepository, navigationService, coroutineDispatcher);
    }

    @Override
    public NavigationDataSourceDefault get() {
        // The providers are resolved left to right, in constructor order, before newInstance runs.
        return newInstance(this.networkStatusProvider.get(), this.fasciaConfigRepositoryProvider.get(), this.navigationServiceProvider.get(), this.dispatcherProvider.get());
    }
}
