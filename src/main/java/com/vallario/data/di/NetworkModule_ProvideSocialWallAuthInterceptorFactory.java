package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.domain.repositories.FasciaConfigRepository;

import http.ClientConfig;

import factories.KeyFactory;

public final class NetworkModule_ProvideSocialWallAuthInterceptorFactory implements KeyFactory {
    private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    public NetworkModule_ProvideSocialWallAuthInterceptorFactory(
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    @Override
    public ClientConfig get() {
        return provideSocialWallAuthInterceptor(fasciaConfigRepositoryProvider.get());
    }

    public static NetworkModule_ProvideSocialWallAuthInterceptorFactory create(
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new NetworkModule_ProvideSocialWallAuthInterceptorFactory(fasciaConfigRepositoryProvider);
    }

    public static ClientConfig provideSocialWallAuthInterceptor(
        FasciaConfigRepository fasciaConfigRepository) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideSocialWallAuthInterceptor(fasciaConfigRepository));
    }
}
