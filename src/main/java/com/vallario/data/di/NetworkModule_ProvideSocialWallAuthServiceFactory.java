package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.SocialWallService;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideSocialWallAuthServiceFactory implements KeyFactory {
    private final KeyFactory<Retrofit> retrofitProvider;

    public NetworkModule_ProvideSocialWallAuthServiceFactory(
        KeyFactory<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SocialWallService get() {
        return provideSocialWallAuthService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideSocialWallAuthServiceFactory create(
        KeyFactory<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideSocialWallAuthServiceFactory(retrofitProvider);
    }

    public static SocialWallService provideSocialWallAuthService(Retrofit retrofit) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideSocialWallAuthService(retrofit));
    }
}
