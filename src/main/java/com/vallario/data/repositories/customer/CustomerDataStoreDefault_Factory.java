package com.vallario.data.repositories.customer;

import android.content.Context;

import inject.KeyFactory;

public final class CustomerDataStoreDefault_Factory implements KeyFactory<CustomerDataStoreDefault> {
    private final KeyFactory<Context> contextProvider;

    public CustomerDataStoreDefault_Factory(KeyFactory<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override()
    public CustomerDataStoreDefault get() {
        return newInstance(contextProvider.get());
    }

    public static CustomerDataStoreDefault_Factory create(
            KeyFactory<Context> contextProvider) {
        return new CustomerDataStoreDefault_Factory(contextProvider);
    }

    public static CustomerDataStoreDefault newInstance(Context context) {
        return new CustomerDataStoreDefault(context);
    }
}
