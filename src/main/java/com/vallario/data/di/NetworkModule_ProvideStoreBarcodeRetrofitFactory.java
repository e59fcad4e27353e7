package com.vallario.data.di;

import providers.ProviderHelper;

import com.google.gson.Gson;
import com.vallario.domain.repositories.AppConfigRepository;

import http.HttpClient;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideStoreBarcodeRetrofitFactory implements KeyFactory {
    private final KeyFactory<HttpClient> nonAuthOkHttpClientProvider;

    private final KeyFactory<Gson> gsonProvider;

    private final KeyFactory<AppConfigRepository> appConfigRepositoryProvider;

    public NetworkModule_ProvideStoreBarcodeRetrofitFactory(
        KeyFactory<HttpClient> nonAuthOkHttpClientProvider, KeyFactory<Gson> gsonProvider,
        KeyFactory<AppConfigRepository> appConfigRepositoryProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    }

    @Override
    public Retrofit get() {
        return provideStoreBarcodeRetrofit(nonAuthOkHttpClientProvider.get(), gsonProvider.get(), appConfigRepositoryProvider.get());
    }

    public static NetworkModule_ProvideStoreBarcodeRetrofitFactory create(
        KeyFactory<HttpClient> nonAuthOkHttpClientProvider, KeyFactory<Gson> gsonProvider,
        KeyFactory<AppConfigRepository> appConfigRepositoryProvider) {
        return new NetworkModule_ProvideStoreBarcodeRetrofitFactory(nonAuthOkHttpClientProvider, gsonProvider, appConfigRepositoryProvider);
    }

    public static Retrofit provideStoreBarcodeRetrofit(HttpClient nonAuthOkHttpClient, Gson gson,
        AppConfigRepository appConfigRepository) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideStoreBarcodeRetrofit(nonAuthOkHttpClient, gson, appConfigRepository));
    }
}
