/*
 * Dagger factory for CustomerDataStoreDefault, whose only dependency is an Android Context. Each
 * get() call resolves the Context provider again and constructs a new store.
 */
package com.vallario.data.repositories.customer;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CustomerDataStoreDefault_Factory implements Factory<CustomerDataStoreDefault> {
    private final Provider<Context> contextProvider;

    public CustomerDataStoreDefault_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override()
    public CustomerDataStoreDefault get() {
        return newInstance(contextProvider.get());
    }

    public static CustomerDataStoreDefault_Factory create(
            Provider<Context> contextProvider) {
        return new CustomerDataStoreDefault_Factory(contextProvider);
    }

    /**
     * Builds the store from a Context already in hand, without going through the Provider.
     */
    public static CustomerDataStoreDefault newInstance(Context context) {
        return new CustomerDataStoreDefault(context);
    }
}
