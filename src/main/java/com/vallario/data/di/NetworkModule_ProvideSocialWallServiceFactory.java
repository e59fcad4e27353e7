/*
 * Supplies a Retrofit instance: an OkHttpClient, a Gson and a FasciaConfigRepository come from
 * their providers and go to NetworkModule.INSTANCE.provideSocialWallService. The inputs match
 * those of NetworkModule_ProvideNonAuthRetrofitFactory, so the two differ only in what their
 * module methods do with them.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideSocialWallServiceFactory implements Factory {
    private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    public NetworkModule_ProvideSocialWallServiceFactory(
        Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<Gson> gsonProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    /**
     * Resolves the client, then Gson, then the repository on every call, matching the module's
     * parameter order, and stores nothing between calls.
     */
    @Override
    public Retrofit get() {
        return provideSocialWallService(nonAuthOkHttpClientProvider.get(), gsonProvider.get(), fasciaConfigRepositoryProvider.get());
    }

    public static NetworkModule_ProvideSocialWallServiceFactory create(
        Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<Gson> gsonProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new NetworkModule_ProvideSocialWallServiceFactory(nonAuthOkHttpClientProvider, gsonProvider, fasciaConfigRepositoryProvider);
    }

    /**
     * A null Retrofit from the module raises NullPointerException here through
     * Preconditions.checkNotNull, before any caller can receive it.
     */
    public static Retrofit provideSocialWallService(OkHttpClient nonAuthOkHttpClient, Gson gson,
        FasciaConfigRepository fasciaConfigRepository) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideSocialWallService(nonAuthOkHttpClient, gson, fasciaConfigRepository));
    }
}
