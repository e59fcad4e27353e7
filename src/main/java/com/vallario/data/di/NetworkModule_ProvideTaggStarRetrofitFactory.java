/*
 * Supplies a Retrofit built by NetworkModule.INSTANCE.provideTaggStarRetrofit from an
 * OkHttpClient, a FasciaConfigRepository and a Gson, each resolved from its provider. It throws
 * NullPointerException if the module returns null.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideTaggStarRetrofitFactory implements Factory {
    private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Parameters run client, repository, Gson, unlike the client, Gson, repository order of the
     * non-auth Retrofit factory. Callers of create and of the static method must follow this
     * order, though the distinct types stop a mix-up from compiling.
     */
    public NetworkModule_ProvideTaggStarRetrofitFactory(
        Provider<OkHttpClient> nonAuthOkHttpClientProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<Gson> gsonProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Resolves the providers in that same order on every call and keeps no Retrofit between calls.
     */
    @Override
    public Retrofit get() {
        return provideTaggStarRetrofit(nonAuthOkHttpClientProvider.get(), fasciaConfigRepositoryProvider.get(), gsonProvider.get());
    }

    public static NetworkModule_ProvideTaggStarRetrofitFactory create(
        Provider<OkHttpClient> nonAuthOkHttpClientProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<Gson> gsonProvider) {
        return new NetworkModule_ProvideTaggStarRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
    }

    public static Retrofit provideTaggStarRetrofit(OkHttpClient nonAuthOkHttpClient,
        FasciaConfigRepository fasciaConfigRepository, Gson gson) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideTaggStarRetrofit(nonAuthOkHttpClient, fasciaConfigRepository, gson));
    }
}
