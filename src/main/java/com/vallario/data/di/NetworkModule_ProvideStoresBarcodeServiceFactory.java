/*
 * Supplies a StoreBarcodeService by passing a Retrofit from its provider to
 * NetworkModule.INSTANCE.provideStoresBarcodeService, with Preconditions.checkNotNull guarding
 * against a null result.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.StoreBarcodeService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideStoresBarcodeServiceFactory implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideStoresBarcodeServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StoreBarcodeService get() {
        return provideStoresBarcodeService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideStoresBarcodeServiceFactory create(
        Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideStoresBarcodeServiceFactory(retrofitProvider);
    }

    /**
     * get() funnels here after resolving the Retrofit. Which Retrofit arrives, and so which client
     * setup the service uses, depends on the provider given to create.
     */
    public static StoreBarcodeService provideStoresBarcodeService(Retrofit retrofit) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideStoresBarcodeService(retrofit));
    }
}
