package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.CountiesService;

import retrofit2.Retrofit;

import su.a_2;

public final class NetworkModule_ProvideCountiesServiceFactory implements a_2<CountiesService> {
    private final a_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideCountiesServiceFactory(a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideCountiesServiceFactory create(a_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideCountiesServiceFactory(retrofitProvider);
    }

    public static CountiesService provideCountiesService(Retrofit retrofit) {
        return d_2.d(NetworkModule.INSTANCE.provideCountiesService(retrofit));
    }

    @Override
    public CountiesService get() {
        return provideCountiesService(this.retrofitProvider.get());
    }
}
