package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.StoreBarcodeService;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideStoresBarcodeServiceFactory implements KeyFactory {
    private final KeyFactory<Retrofit> retrofitProvider;

    public NetworkModule_ProvideStoresBarcodeServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StoreBarcodeService get() {
        return provideStoresBarcodeService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideStoresBarcodeServiceFactory create(
        KeyFactory<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideStoresBarcodeServiceFactory(retrofitProvider);
    }

    public static StoreBarcodeService provideStoresBarcodeService(Retrofit retrofit) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideStoresBarcodeService(retrofit));
    }
}
