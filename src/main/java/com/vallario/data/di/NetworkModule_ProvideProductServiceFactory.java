package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.ProductService;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideProductServiceFactory implements KeyFactory {
    private final KeyFactory<Retrofit> retrofitProvider;

    public NetworkModule_ProvideProductServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ProductService get() {
        return provideProductService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideProductServiceFactory create(
        KeyFactory<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideProductServiceFactory(retrofitProvider);
    }

    public static ProductService provideProductService(Retrofit retrofit) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideProductService(retrofit));
    }
}
