package com.vallario.data.repositories.payment;

import inject.KeyFactory;

public final class PaymentRepositoryDefault_Factory implements KeyFactory {
    private final KeyFactory<PaymentDataSource> paymentDataSourceProvider;
    private final KeyFactory<PaymentDataStore> paymentDataStoreProvider;

    public PaymentRepositoryDefault_Factory(KeyFactory<PaymentDataSource> keyFactory, KeyFactory<PaymentDataStore> keyFactory2) {
        this.paymentDataSourceProvider = keyFactory;
        this.paymentDataStoreProvider = keyFactory2;
    }

    public static PaymentRepositoryDefault_Factory create(KeyFactory<PaymentDataSource> keyFactory, KeyFactory<PaymentDataStore> keyFactory2) {
        return new PaymentRepositoryDefault_Factory(keyFactory, keyFactory2);
    }

    public static PaymentRepositoryDefault newInstance(PaymentDataSource paymentDataSource, PaymentDataStore paymentDataStore) {
        return new PaymentRepositoryDefault(paymentDataSource, paymentDataStore);
    }

    @Override
    public PaymentRepositoryDefault get() {
        return newInstance(this.paymentDataSourceProvider.get(), this.paymentDataStoreProvider.get());
    }
}
