package com.vallario.data.di;

import providers.ProviderHelper;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import http.HttpClient;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideTaggStarRetrofitFactory implements KeyFactory {
    private final KeyFactory<HttpClient> nonAuthOkHttpClientProvider;

    private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final KeyFactory<Gson> gsonProvider;

    public NetworkModule_ProvideTaggStarRetrofitFactory(
        KeyFactory<HttpClient> nonAuthOkHttpClientProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<Gson> gsonProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        return provideTaggStarRetrofit(nonAuthOkHttpClientProvider.get(), fasciaConfigRepositoryProvider.get(), gsonProvider.get());
    }

    public static NetworkModule_ProvideTaggStarRetrofitFactory create(
        KeyFactory<HttpClient> nonAuthOkHttpClientProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<Gson> gsonProvider) {
        return new NetworkModule_ProvideTaggStarRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
    }

    public static Retrofit provideTaggStarRetrofit(HttpClient nonAuthOkHttpClient,
        FasciaConfigRepository fasciaConfigRepository, Gson gson) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideTaggStarRetrofit(nonAuthOkHttpClient, fasciaConfigRepository, gson));
    }
}
