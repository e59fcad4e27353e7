package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.CartService;

import retrofit2.Retrofit;

import su.a_2;

public final class NetworkModule_ProvideCartServiceFactory implements a_2<CartService> {
    private final a_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideCartServiceFactory(a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideCartServiceFactory create(a_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideCartServiceFactory(retrofitProvider);
    }

    public static CartService provideCartService(Retrofit retrofit) {
        return d_2.d(NetworkModule.INSTANCE.provideCartService(retrofit));
    }

    @Override
    public CartService get() {
        return provideCartService(this.retrofitProvider.get());
    }
}
