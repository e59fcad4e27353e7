/*
 * Dagger factory that builds PaymentRepositoryDefault from a PaymentDataSource and a
 * PaymentDataStore. It resolves both providers on every get() call and passes them through
 * newInstance to the constructor.
 */
package com.vallario.data.repositories.payment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentRepositoryDefault_Factory implements Factory {
    private final Provider<PaymentDataSource> paymentDataSourceProvider;
    /**
     * Typed to the PaymentDataStore interface, so the store implementation is whatever the graph
     * binds to that interface.
     */
    private final Provider<PaymentDataStore> paymentDataStoreProvider;

    public PaymentRepositoryDefault_Factory(Provider<PaymentDataSource> keyFactory, Provider<PaymentDataStore> keyFactory2) {
        this.paymentDataSourceProvider = keyFactory;
        this.paymentDataStoreProvider = keyFactory2;
    }

    public static PaymentRepositoryDefault_Factory create(Provider<PaymentDataSource> keyFactory, Provider<PaymentDataStore> keyFactory2) {
        return new PaymentRepositoryDefault_Factory(keyFactory, keyFactory2);
    }

    public static PaymentRepositoryDefault newInstance(PaymentDataSource paymentDataSource, PaymentDataStore paymentDataStore) {
        return new PaymentRepositoryDefault(paymentDataSource, paymentDataStore);
    }

    @Override
    public PaymentRepositoryDefault get() {
        // The source is resolved before the store, matching the constructor's parameter order.
        return newInstance(this.paymentDataSourceProvider.get(), this.paymentDataStoreProvider.get());
    }
}
