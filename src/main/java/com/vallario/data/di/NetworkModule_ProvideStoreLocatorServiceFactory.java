/*
 * Supplies a StoreLocatorService from a Retrofit taken from its provider, via
 * NetworkModule.INSTANCE.provideStoreLocatorService, and throws NullPointerException if the module
 * hands back null.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.StoreLocatorService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideStoreLocatorServiceFactory implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideStoreLocatorServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Pulls the Retrofit and calls the module on every invocation; any caching belongs to the
     * provider wrapping this factory, not to this class.
     */
    @Override
    public StoreLocatorService get() {
        return provideStoreLocatorService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideStoreLocatorServiceFactory create(
        Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideStoreLocatorServiceFactory(retrofitProvider);
    }

    public static StoreLocatorService provideStoreLocatorService(Retrofit retrofit) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideStoreLocatorService(retrofit));
    }
}
