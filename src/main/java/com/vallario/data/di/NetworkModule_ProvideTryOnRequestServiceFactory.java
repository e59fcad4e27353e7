package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.TryOnRequestService;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideTryOnRequestServiceFactory implements KeyFactory {
    private final KeyFactory<Retrofit> retrofitProvider;

    public NetworkModule_ProvideTryOnRequestServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TryOnRequestService get() {
        return provideTryOnRequestService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideTryOnRequestServiceFactory create(
        KeyFactory<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideTryOnRequestServiceFactory(retrofitProvider);
    }

    public static TryOnRequestService provideTryOnRequestService(Retrofit retrofit) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideTryOnRequestService(retrofit));
    }
}
