package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.BrandsListService;

import retrofit2.Retrofit;

import su.a_2;

public final class NetworkModule_ProvideBrandsListServiceFactory implements a_2<BrandsListService> {
    private final a_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideBrandsListServiceFactory(a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideBrandsListServiceFactory create(a_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideBrandsListServiceFactory(retrofitProvider);
    }

    public static BrandsListService provideBrandsListService(Retrofit retrofit) {
        return d_2.d(NetworkModule.INSTANCE.provideBrandsListService(retrofit));
    }

    @Override
    public BrandsListService get() {
        return provideBrandsListService(this.retrofitProvider.get());
    }
}
