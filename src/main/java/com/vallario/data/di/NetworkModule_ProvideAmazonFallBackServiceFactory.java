package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.AmazonHomeContentService;

import retrofit2.Retrofit;

import su.a_2;

public final class NetworkModule_ProvideAmazonFallBackServiceFactory implements a_2<AmazonHomeContentService> {
    private final a_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideAmazonFallBackServiceFactory(a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideAmazonFallBackServiceFactory create(a_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideAmazonFallBackServiceFactory(retrofitProvider);
    }

    public static AmazonHomeContentService provideAmazonFallBackService(Retrofit retrofit) {
        return d_2.d(NetworkModule.INSTANCE.provideAmazonFallBackService(retrofit));
    }

    @Override
    public AmazonHomeContentService get() {
        return provideAmazonFallBackService(this.retrofitProvider.get());
    }
}
