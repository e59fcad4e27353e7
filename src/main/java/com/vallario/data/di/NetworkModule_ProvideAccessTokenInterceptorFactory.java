package com.vallario.data.di;

import au.d_2;

import com.vallario.data.repositories.customer.CustomerDataStore;

import ov.w_2;

import su.a_2;

public final class NetworkModule_ProvideAccessTokenInterceptorFactory implements a_2<w_2> {
    private final a_2<CustomerDataStore> customerDataStoreProvider;

    public NetworkModule_ProvideAccessTokenInterceptorFactory(a_2<CustomerDataStore> customerDataStoreProvider) {
        this.customerDataStoreProvider = customerDataStoreProvider;
    }

    public static NetworkModule_ProvideAccessTokenInterceptorFactory create(a_2<CustomerDataStore> customerDataStoreProvider) {
        return new NetworkModule_ProvideAccessTokenInterceptorFactory(customerDataStoreProvider);
    }

    public static w_2 provideAccessTokenInterceptor(CustomerDataStore customerDataStore) {
        return d_2.d(NetworkModule.INSTANCE.provideAccessTokenInterceptor(customerDataStore));
    }

    @Override
    public w_2 get() {
        return provideAccessTokenInterceptor(this.customerDataStoreProvider.get());
    }
}
