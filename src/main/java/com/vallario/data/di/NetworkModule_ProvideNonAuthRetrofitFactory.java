package com.vallario.data.di;

import com.vallario.domain.repositories.FasciaConfigRepository;

import com.google.gson.Gson;

import providers.ProviderHelper;

import http.HttpClient;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideNonAuthRetrofitFactory implements KeyFactory {
    private final KeyFactory<HttpClient> nonAuthOkHttpClientProvider;

    private final KeyFactory<Gson> gsonProvider;

    private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    public NetworkModule_ProvideNonAuthRetrofitFactory(KeyFactory<HttpClient> nonAuthOkHttpClientProvider, KeyFactory<Gson> gsonProvider, KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    @Override
    public Retrofit get() {
        return provideNonAuthRetrofit(nonAuthOkHttpClientProvider.get(), gsonProvider.get(), fasciaConfigRepositoryProvider.get());
    }

    public static NetworkModule_ProvideNonAuthRetrofitFactory create(KeyFactory<HttpClient> nonAuthOkHttpClientProvider, KeyFactory<Gson> gsonProvider, KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new NetworkModule_ProvideNonAuthRetrofitFactory(nonAuthOkHttpClientProvider, gsonProvider, fasciaConfigRepositoryProvider);
    }

    public static Retrofit provideNonAuthRetrofit(HttpClient nonAuthOkHttpClient, Gson gson,
            FasciaConfigRepository fasciaConfigRepository) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideNonAuthRetrofit(nonAuthOkHttpClient, gson, fasciaConfigRepository));
    }
}
