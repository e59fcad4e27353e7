package com.vallario.data.repositories.payment;

import android.content.Context;

import inject.KeyFactory;

public final class PaymentDataStoreDefault_Factory implements KeyFactory {
    private final KeyFactory<Context> contextProvider;

    public PaymentDataStoreDefault_Factory(KeyFactory<Context> keyFactory) {
        this.contextProvider = keyFactory;
    }

    public static PaymentDataStoreDefault_Factory create(KeyFactory<Context> keyFactory) {
        return new PaymentDataStoreDefault_Factory(keyFactory);
    }

    public static PaymentDataStoreDefault newInstance(Context context) {
        return new PaymentDataStoreDefault(context);
    }

    @Override
    public PaymentDataStoreDefault get() {
        return newInstance(this.contextProvider.get());
    }
}
