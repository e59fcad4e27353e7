package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.StoreLocatorService;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideStoreLocatorServiceFactory implements KeyFactory {
    private final KeyFactory<Retrofit> retrofitProvider;

    public NetworkModule_ProvideStoreLocatorServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StoreLocatorService get() {
        return provideStoreLocatorService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideStoreLocatorServiceFactory create(
        KeyFactory<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideStoreLocatorServiceFactory(retrofitProvider);
    }

    public static StoreLocatorService provideStoreLocatorService(Retrofit retrofit) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideStoreLocatorService(retrofit));
    }
}
