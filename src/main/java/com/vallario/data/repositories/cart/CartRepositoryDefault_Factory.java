package com.vallario.data.repositories.cart;

import su.a_2;

public final class CartRepositoryDefault_Factory implements a_2 {
    private final a_2<CartDataStore> cartDataStoreProvider;

    private final a_2<CartDataSource> cartDataSourceProvider;

    public CartRepositoryDefault_Factory(a_2<CartDataStore> cartDataStoreProvider, a_2<CartDataSource> cartDataSourceProvider) {
        this.cartDataStoreProvider = cartDataStoreProvider;
        this.cartDataSourceProvider = cartDataSourceProvider;
    }

    public static CartRepositoryDefault_Factory create(a_2<CartDataStore> cartDataStoreProvider, a_2<CartDataSource> cartDataSourceProvider) {
        return new CartRepositoryDefault_Factory(cartDataStoreProvider, cartDataSourceProvider);
    }

    public static CartRepositoryDefault newInstance(CartDataStore cartDataStore, CartDataSource cartDataSource) {
        return new CartRepositoryDefault(cartDataStore, cartDataSource);
    }

    @Override
    public CartRepositoryDefault get() {
        return newInstance(cartDataStoreProvider.get(), cartDataSourceProvider.get());
    }
}
