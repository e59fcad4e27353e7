package com.vallario.data.repositories.order;

import inject.KeyFactory;

public final class OrdersRepositoryDefault_Factory implements KeyFactory {
    private final KeyFactory<OrdersDataSource> ordersDataSourceProvider;

    public OrdersRepositoryDefault_Factory(KeyFactory<OrdersDataSource> keyFactory) {
        this.ordersDataSourceProvider = keyFactory;
    }

    public static OrdersRepositoryDefault_Factory create(KeyFactory<OrdersDataSource> keyFactory) {
        return new OrdersRepositoryDefault_Factory(keyFactory);
    }

    public static OrdersRepositoryDefault newInstance(OrdersDataSource ordersDataSource) {
        return new OrdersRepositoryDefault(ordersDataSource);
    }

    @Override
    public OrdersRepositoryDefault get() {
        return newInstance(this.ordersDataSourceProvider.get());
    }
}
