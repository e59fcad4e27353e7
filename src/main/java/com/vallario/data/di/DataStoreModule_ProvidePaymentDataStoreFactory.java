package com.vallario.data.di;

import android.content.Context;

import au.d_2;

import com.vallario.data.repositories.payment.PaymentDataStore;

import su.a_2;

public final class DataStoreModule_ProvidePaymentDataStoreFactory implements a_2<PaymentDataStore> {
    private final a_2<Context> contextProvider;

    public DataStoreModule_ProvidePaymentDataStoreFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DataStoreModule_ProvidePaymentDataStoreFactory create(a_2<Context> contextProvider) {
        return new DataStoreModule_ProvidePaymentDataStoreFactory(contextProvider);
    }

    public static PaymentDataStore providePaymentDataStore(Context context) {
        return d_2.d(DataStoreModule.INSTANCE.providePaymentDataStore(context));
    }

    @Override
    public PaymentDataStore get() {
        return providePaymentDataStore(this.contextProvider.get());
    }
}
