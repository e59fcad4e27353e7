package com.vallario.data.di;

import providers.ProviderHelper;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import http.HttpClient;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideSocialWallServiceFactory implements KeyFactory {
    private final KeyFactory<HttpClient> nonAuthOkHttpClientProvider;

    private final KeyFactory<Gson> gsonProvider;

    private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    public NetworkModule_ProvideSocialWallServiceFactory(
        KeyFactory<HttpClient> nonAuthOkHttpClientProvider, KeyFactory<Gson> gsonProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    @Override
    public Retrofit get() {
        return provideSocialWallService(nonAuthOkHttpClientProvider.get(), gsonProvider.get(), fasciaConfigRepositoryProvider.get());
    }

    public static NetworkModule_ProvideSocialWallServiceFactory create(
        KeyFactory<HttpClient> nonAuthOkHttpClientProvider, KeyFactory<Gson> gsonProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new NetworkModule_ProvideSocialWallServiceFactory(nonAuthOkHttpClientProvider, gsonProvider, fasciaConfigRepositoryProvider);
    }

    public static Retrofit provideSocialWallService(HttpClient nonAuthOkHttpClient, Gson gson,
        FasciaConfigRepository fasciaConfigRepository) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideSocialWallService(nonAuthOkHttpClient, gson, fasciaConfigRepository));
    }
}
