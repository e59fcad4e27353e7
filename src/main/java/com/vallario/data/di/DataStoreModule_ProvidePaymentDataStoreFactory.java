/*
 * Dagger factory that obtains a PaymentDataStore by handing the Context from its provider to
 * DataStoreModule.INSTANCE.providePaymentDataStore. get resolves the Context only when it is
 * called. The static method lets the same construction run without a factory instance.
 */
package com.vallario.data.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.payment.PaymentDataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataStoreModule_ProvidePaymentDataStoreFactory implements Factory<PaymentDataStore> {
    private final Provider<Context> contextProvider;

    public DataStoreModule_ProvidePaymentDataStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DataStoreModule_ProvidePaymentDataStoreFactory create(Provider<Context> contextProvider) {
        return new DataStoreModule_ProvidePaymentDataStoreFactory(contextProvider);
    }

    public static PaymentDataStore providePaymentDataStore(Context context) {
        // checkNotNullFromProvides throws if the module returns null, so a missing store fails
        // here at injection rather than later at its first use.
        return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.providePaymentDataStore(context));
    }

    @Override
    public PaymentDataStore get() {
        return providePaymentDataStore(this.contextProvider.get());
    }
}
