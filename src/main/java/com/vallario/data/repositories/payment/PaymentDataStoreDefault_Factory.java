/*
 * Dagger factory for PaymentDataStoreDefault, whose sole dependency is an Android Context taken
 * from the provider each time get() builds a new store.
 */
package com.vallario.data.repositories.payment;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentDataStoreDefault_Factory implements Factory {
    private final Provider<Context> contextProvider;

    public PaymentDataStoreDefault_Factory(Provider<Context> keyFactory) {
        this.contextProvider = keyFactory;
    }

    public static PaymentDataStoreDefault_Factory create(Provider<Context> keyFactory) {
        return new PaymentDataStoreDefault_Factory(keyFactory);
    }

    public static PaymentDataStoreDefault newInstance(Context context) {
        return new PaymentDataStoreDefault(context);
    }

    @Override
    public PaymentDataStoreDefault get() {
        // Which Context arrives depends on the graph's binding, not on this factory.
        return newInstance(this.contextProvider.get());
    }
}
