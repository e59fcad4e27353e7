package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.CaldetorService;

import retrofit2.Retrofit;

import su.a_2;

public final class NetworkModule_ProvideCaldetorServiceFactory implements a_2<CaldetorService> {
    private final a_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideCaldetorServiceFactory(a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideCaldetorServiceFactory create(a_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideCaldetorServiceFactory(retrofitProvider);
    }

    public static CaldetorService provideCaldetorService(Retrofit retrofit) {
        return d_2.d(NetworkModule.INSTANCE.provideCaldetorService(retrofit));
    }

    @Override
    public CaldetorService get() {
        return provideCaldetorService(this.retrofitProvider.get());
    }
}
