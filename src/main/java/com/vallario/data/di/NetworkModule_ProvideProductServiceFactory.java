/*
 * Turns a Retrofit taken from its provider into a ProductService by calling
 * NetworkModule.INSTANCE.provideProductService, and throws NullPointerException if that call
 * yields null.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.ProductService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideProductServiceFactory implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideProductServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Asks the Retrofit provider and the module again on each call rather than caching, so which
     * Retrofit the service is bound to is decided entirely by the provider passed to create.
     */
    @Override
    public ProductService get() {
        return provideProductService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideProductServiceFactory create(
        Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideProductServiceFactory(retrofitProvider);
    }

    public static ProductService provideProductService(Retrofit retrofit) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideProductService(retrofit));
    }
}
