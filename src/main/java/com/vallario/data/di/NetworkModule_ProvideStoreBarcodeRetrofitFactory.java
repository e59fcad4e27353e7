/*
 * Supplies a Retrofit built by NetworkModule.INSTANCE.provideStoreBarcodeRetrofit from an
 * OkHttpClient, a Gson and an AppConfigRepository, each taken from its provider. It throws
 * NullPointerException if the module returns null.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.vallario.domain.repositories.AppConfigRepository;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideStoreBarcodeRetrofitFactory implements Factory {
    private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * The non-auth, social wall and TaggStar Retrofit factories take a FasciaConfigRepository,
     * whereas this one takes an AppConfigRepository, so the module method receives a different
     * repository here.
     */
    private final Provider<AppConfigRepository> appConfigRepositoryProvider;

    public NetworkModule_ProvideStoreBarcodeRetrofitFactory(
        Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<Gson> gsonProvider,
        Provider<AppConfigRepository> appConfigRepositoryProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    }

    /**
     * Resolves the client, Gson and repository afresh on each call and returns whatever the module
     * builds; no Retrofit is kept.
     */
    @Override
    public Retrofit get() {
        return provideStoreBarcodeRetrofit(nonAuthOkHttpClientProvider.get(), gsonProvider.get(), appConfigRepositoryProvider.get());
    }

    public static NetworkModule_ProvideStoreBarcodeRetrofitFactory create(
        Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<Gson> gsonProvider,
        Provider<AppConfigRepository> appConfigRepositoryProvider) {
        return new NetworkModule_ProvideStoreBarcodeRetrofitFactory(nonAuthOkHttpClientProvider, gsonProvider, appConfigRepositoryProvider);
    }

    public static Retrofit provideStoreBarcodeRetrofit(OkHttpClient nonAuthOkHttpClient, Gson gson,
        AppConfigRepository appConfigRepository) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideStoreBarcodeRetrofit(nonAuthOkHttpClient, gson, appConfigRepository));
    }
}
