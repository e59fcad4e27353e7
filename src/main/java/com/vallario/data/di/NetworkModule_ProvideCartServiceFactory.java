/*
 * Dagger factory that creates a CartService from the Retrofit its provider supplies, through
 * NetworkModule.INSTANCE.provideCartService.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.CartService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideCartServiceFactory implements Factory<CartService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideCartServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideCartServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideCartServiceFactory(retrofitProvider);
    }

    public static CartService provideCartService(Retrofit retrofit) {
        // checkNotNullFromProvides throws if the module returns null, so the failure appears at
        // injection.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCartService(retrofit));
    }

    @Override
    public CartService get() {
        // The Retrofit is resolved again on every get, with nothing cached here.
        return provideCartService(this.retrofitProvider.get());
    }
}
