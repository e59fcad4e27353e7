package com.vallario.data.repositories.cart;

import com.vallario.data.api.services.CartService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.AppConfigRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import su.a_2;

public final class CartDataSourceDefault_Factory implements a_2 {
    private final a_2<NetworkStatus> networkStatusProvider;

    private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final a_2<CartService> cartServiceProvider;

    private final a_2<CustomerRepository> customerRepositoryProvider;

    private final a_2<AppConfigRepository> appConfigRepositoryProvider;

    private final a_2<CoroutineDispatcher> dispatcherProvider;

    public CartDataSourceDefault_Factory(a_2<NetworkStatus> networkStatusProvider, a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider, a_2<CartService> cartServiceProvider, a_2<CustomerRepository> customerRepositoryProvider, a_2<AppConfigRepository> appConfigRepositoryProvider, a_2<CoroutineDispatcher> dispatcherProvider) {
        this.networkStatusProvider = networkStatusProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.cartServiceProvider = cartServiceProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static CartDataSourceDefault_Factory create(a_2<NetworkStatus> networkStatusProvider, a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider, a_2<CartService> cartServiceProvider, a_2<CustomerRepository> customerRepositoryProvider, a_2<AppConfigRepository> appConfigRepositoryProvider, a_2<CoroutineDispatcher> dispatcherProvider) {
        return new CartDataSourceDefault_Factory(networkStatusProvider, fasciaConfigRepositoryProvider, cartServiceProvider, customerRepositoryProvider, appConfigRepositoryProvider, dispatcherProvider);
    }

    public static CartDataSourceDefault newInstance(NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository, CartService cartService, CustomerRepository customerRepository, AppConfigRepository appConfigRepository, CoroutineDispatcher dispatcher) {
        return new CartDataSourceDefault(networkStatus, fasciaConfigRepository, cartService, customerRepository, appConfigRepository, dispatcher);
    }

    @Override
    public CartDataSourceDefault get() {
        return newInstance(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), cartServiceProvider.get(), customerRepositoryProvider.get(), appConfigRepositoryProvider.get(), dispatcherProvider.get());
    }
}
