package com.vallario.data.repositories.order;

import com.vallario.data.api.services.OrdersService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.KeyFactory;

public final class OrdersDataSourceDefault_Factory implements KeyFactory {
    private final KeyFactory<CoroutineDispatcher> dispatcherProvider;
    private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;
    private final KeyFactory<NetworkStatus> networkStatusProvider;
    private final KeyFactory<OrdersService> ordersServiceProvider;

    public OrdersDataSourceDefault_Factory(KeyFactory<FasciaConfigRepository> keyFactory, KeyFactory<NetworkStatus> keyFactory2, KeyFactory<OrdersService> keyFactory3, KeyFactory<CoroutineDispatcher> keyFactory4) {
        this.fasciaConfigRepositoryProvider = keyFactory;
        this.networkStatusProvider = keyFactory2;
        this.ordersServiceProvider = keyFactory3;
        this.dispatcherProvider = keyFactory4;
    }

    public static OrdersDataSourceDefault_Factory create(KeyFactory<FasciaConfigRepository> keyFactory, KeyFactory<NetworkStatus> keyFactory2, KeyFactory<OrdersService> keyFactory3, KeyFactory<CoroutineDispatcher> keyFactory4) {
        return new OrdersDataSourceDefault_Factory(keyFactory, keyFactory2, keyFactory3, keyFactory4);
    }

    public static OrdersDataSourceDefault newInstance(FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus, OrdersService ordersService, CoroutineDispatcher coroutineDispatcher) {
        return new OrdersDataSourceDefault(fasciaConfigRepository, networkStatus, ordersService, coroutineDispatcher);
    }

    @Override
    public OrdersDataSourceDefault get() {
        return newInstance(this.fasciaConfigRepositoryProvider.get(), this.networkStatusProvider.get(), this.ordersServiceProvider.get(), this.dispatcherProvider.get());
    }
}
