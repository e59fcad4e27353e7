package com.vallario.data.repositories.cart;

import android.content.Context;

import su.a_2;

public final class CartDataStoreDefault_Factory implements a_2 {
    private final a_2<Context> contextProvider;

    public CartDataStoreDefault_Factory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CartDataStoreDefault_Factory create(a_2<Context> contextProvider) {
        return new CartDataStoreDefault_Factory(contextProvider);
    }

    public static CartDataStoreDefault newInstance(Context context) {
        return new CartDataStoreDefault(context);
    }

    @Override
    public CartDataStoreDefault get() {
        return newInstance(contextProvider.get());
    }
}
