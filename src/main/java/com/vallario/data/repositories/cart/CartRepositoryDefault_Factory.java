/*
 * Dagger factory for CartRepositoryDefault. Each get call resolves a CartDataStore and a
 * CartDataSource and builds a new repository from them. The store comes first, the reverse of the
 * brand repository factory's order.
 */
package com.vallario.data.repositories.cart;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartRepositoryDefault_Factory implements Factory {
    private final Provider<CartDataStore> cartDataStoreProvider;

    private final Provider<CartDataSource> cartDataSourceProvider;

    public CartRepositoryDefault_Factory(Provider<CartDataStore> cartDataStoreProvider, Provider<CartDataSource> cartDataSourceProvider) {
        this.cartDataStoreProvider = cartDataStoreProvider;
        this.cartDataSourceProvider = cartDataSourceProvider;
    }

    public static CartRepositoryDefault_Factory create(Provider<CartDataStore> cartDataStoreProvider, Provider<CartDataSource> cartDataSourceProvider) {
        return new CartRepositoryDefault_Factory(cartDataStoreProvider, cartDataSourceProvider);
    }

    public static CartRepositoryDefault newInstance(CartDataStore cartDataStore, CartDataSource cartDataSource) {
        // The argument order follows the constructor, with the store before the source.
        return new CartRepositoryDefault(cartDataStore, cartDataSource);
    }

    @Override
    public CartRepositoryDefault get() {
        // Both providers are resolved anew on every call, so any sharing of store or source
        // depends on their bindings.
        return newInstance(cartDataStoreProvider.get(), cartDataSourceProvider.get());
    }
}
