/*
 * Dagger factory for CartDataSourceDefault. It holds six providers: network status, fascia config,
 * the cart service, the customer repository, the app config repository and a coroutine dispatcher.
 * create and the constructor only store them. Each get call resolves all six and passes them to
 * newInstance, which calls the constructor in that same order. The result is a new data source on
 * every call.
 */
package com.vallario.data.repositories.cart;

import com.vallario.data.api.services.CartService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.AppConfigRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartDataSourceDefault_Factory implements Factory {
    private final Provider<NetworkStatus> networkStatusProvider;

    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final Provider<CartService> cartServiceProvider;

    /**
     * The data source depends on a CustomerRepository, so that repository's binding must be
     * resolvable wherever this factory is used.
     */
    private final Provider<CustomerRepository> customerRepositoryProvider;

    private final Provider<AppConfigRepository> appConfigRepositoryProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Only stores the providers; no dependency is resolved until get is called.
     */
    public CartDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<CartService> cartServiceProvider, Provider<CustomerRepository> customerRepositoryProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.networkStatusProvider = networkStatusProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.cartServiceProvider = cartServiceProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static CartDataSourceDefault_Factory create(Provider<NetworkStatus> networkStatusProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<CartService> cartServiceProvider, Provider<CustomerRepository> customerRepositoryProvider, Provider<AppConfigRepository> appConfigRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new CartDataSourceDefault_Factory(networkStatusProvider, fasciaConfigRepositoryProvider, cartServiceProvider, customerRepositoryProvider, appConfigRepositoryProvider, dispatcherProvider);
    }

    /**
     * Builds from ready instances in constructor order, so a caller can supply its own
     * dependencies, such as a test dispatcher.
     */
    public static CartDataSourceDefault newInstance(NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository, CartService cartService, CustomerRepository customerRepository, AppConfigRepository appConfigRepository, CoroutineDispatcher dispatcher) {
        return new CartDataSourceDefault(networkStatus, fasciaConfigRepository, cartService, customerRepository, appConfigRepository, dispatcher);
    }

    @Override
    public CartDataSourceDefault get() {
        // Each provider is resolved on every call, and the argument order must stay aligned with
        // newInstance's parameters.
        return newInstance(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), cartServiceProvider.get(), customerRepositoryProvider.get(), appConfigRepositoryProvider.get(), dispatcherProvider.get());
    }
}
