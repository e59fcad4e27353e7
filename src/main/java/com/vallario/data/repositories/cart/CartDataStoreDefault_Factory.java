/*
 * Dagger factory that builds a CartDataStoreDefault from an Android Context. Each get call
 * resolves the Context provider and creates a new store.
 */
package com.vallario.data.repositories.cart;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartDataStoreDefault_Factory implements Factory {
    private final Provider<Context> contextProvider;

    public CartDataStoreDefault_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CartDataStoreDefault_Factory create(Provider<Context> contextProvider) {
        return new CartDataStoreDefault_Factory(contextProvider);
    }

    /**
     * Builds the store directly from a Context, skipping the provider.
     */
    public static CartDataStoreDefault newInstance(Context context) {
        return new CartDataStoreDefault(context);
    }

    @Override
    public CartDataStoreDefault get() {
        return newInstance(contextProvider.get());
    }
}
