/*
 * Dagger factory for OrdersRepositoryDefault, whose only dependency is an OrdersDataSource
 * obtained from the provider on every get().
 */
package com.vallario.data.repositories.order;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrdersRepositoryDefault_Factory implements Factory {
    private final Provider<OrdersDataSource> ordersDataSourceProvider;

    public OrdersRepositoryDefault_Factory(Provider<OrdersDataSource> keyFactory) {
        this.ordersDataSourceProvider = keyFactory;
    }

    public static OrdersRepositoryDefault_Factory create(Provider<OrdersDataSource> keyFactory) {
        return new OrdersRepositoryDefault_Factory(keyFactory);
    }

    /**
     * Static path for callers that already hold a data source and do not need the provider.
     */
    public static OrdersRepositoryDefault newInstance(OrdersDataSource ordersDataSource) {
        return new OrdersRepositoryDefault(ordersDataSource);
    }

    @Override
    public OrdersRepositoryDefault get() {
        return newInstance(this.ordersDataSourceProvider.get());
    }
}
