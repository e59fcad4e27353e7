package com.vallario.data.di;

import providers.ProviderHelper;

import http.ClientConfig;
import http.HttpClient;

import factories.KeyFactory;

public final class NetworkModule_ProvideSocialWallAuthOkHttpFactory implements KeyFactory {
    private final KeyFactory<ClientConfig> loggingInterceptorProvider;

    private final KeyFactory<ClientConfig> socialWallAuthInterceptorProvider;

    public NetworkModule_ProvideSocialWallAuthOkHttpFactory(
        KeyFactory<ClientConfig> loggingInterceptorProvider,
        KeyFactory<ClientConfig> socialWallAuthInterceptorProvider) {
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.socialWallAuthInterceptorProvider = socialWallAuthInterceptorProvider;
    }

    @Override
    public HttpClient get() {
        return provideSocialWallAuthOkHttp(loggingInterceptorProvider.get(), socialWallAuthInterceptorProvider.get());
    }

    public static NetworkModule_ProvideSocialWallAuthOkHttpFactory create(
        KeyFactory<ClientConfig> loggingInterceptorProvider,
        KeyFactory<ClientConfig> socialWallAuthInterceptorProvider) {
        return new NetworkModule_ProvideSocialWallAuthOkHttpFactory(loggingInterceptorProvider, socialWallAuthInterceptorProvider);
    }

    public static HttpClient provideSocialWallAuthOkHttp(ClientConfig loggingInterceptor,
        ClientConfig socialWallAuthInterceptor) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideSocialWallAuthOkHttp(loggingInterceptor, socialWallAuthInterceptor));
    }
}
