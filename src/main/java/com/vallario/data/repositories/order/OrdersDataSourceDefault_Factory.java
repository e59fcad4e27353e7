/*
 * Dagger factory for OrdersDataSourceDefault. Each time get() runs, it resolves the fascia config
 * repository, network status, orders service and a coroutine dispatcher from their providers and
 * builds a new data source from them.
 */
package com.vallario.data.repositories.order;

import com.vallario.data.api.services.OrdersService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersDataSourceDefault_Factory implements Factory {
    /**
     * The fields are declared alphabetically by name; only the constructor order matters.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;
    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;
    private final Provider<NetworkStatus> networkStatusProvider;
    private final Provider<OrdersService> ordersServiceProvider;

    /**
     * The constructor takes the config repository before network status, the reverse of
     * NavigationDataSourceDefault_Factory. create(), newInstance() and get() all keep this order,
     * and the distinct types turn any mismatch into a compile error.
     */
    public OrdersDataSourceDefault_Factory(Provider<FasciaConfigRepository> keyFactory, Provider<NetworkStatus> keyFactory2, Provider<OrdersService> keyFactory3, Provider<CoroutineDispatcher> keyFactory4) {
        this.fasciaConfigRepositoryProvider = keyFactory;
        this.networkStatusProvider = keyFactory2;
        this.ordersServiceProvider = keyFactory3;
        this.dispatcherProvider = keyFactory4;
    }

    public static OrdersDataSourceDefault_Factory create(Provider<FasciaConfigRepository> keyFactory, Provider<NetworkStatus> keyFactory2, Provider<OrdersService> keyFactory3, Provider<CoroutineDispatcher> keyFactory4) {
        return new OrdersDataSourceDefault_Factory(keyFactory, keyFactory2, keyFactory3, keyFactory4);
    }

    public static OrdersDataSourceDefault newInstance(FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus, OrdersService ordersService, CoroutineDispatcher coroutineDispatcher) {
        return new OrdersDataSourceDefault(fasciaConfigRepository, networkStatus, ordersService, coroutineDispatcher);
    }

    @Override
    public OrdersDataSourceDefault get() {
        // All four providers are resolved before construction, in constructor-argument order.
        return newInstance(this.fasciaConfigRepositoryProvider.get(), this.networkStatusProvider.get(), this.ordersServiceProvider.get(), this.dispatcherProvider.get());
    }
}
