/*
 * Dagger factory that assembles a Retrofit for the Caldetor API from an OkHttpClient, a Gson and a
 * FasciaConfigRepository through NetworkModule.INSTANCE.provideCaldetorRetrofit. Its parameters
 * run in the order client, Gson, config, unlike the client, config, Gson order of the other
 * Retrofit factories. Each part has a distinct type, so a swap would fail to compile rather than
 * slip through.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideCaldetorRetrofitFactory implements Factory<Retrofit> {
    /**
     * This provider is passed on as httpClient. What that client adds to requests is set where the
     * client is built.
     */
    private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    public NetworkModule_ProvideCaldetorRetrofitFactory(Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<Gson> gsonProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    public static NetworkModule_ProvideCaldetorRetrofitFactory create(Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<Gson> gsonProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new NetworkModule_ProvideCaldetorRetrofitFactory(nonAuthOkHttpClientProvider, gsonProvider, fasciaConfigRepositoryProvider);
    }

    public static Retrofit provideCaldetorRetrofit(OkHttpClient httpClient, Gson gson, FasciaConfigRepository fasciaConfigRepository) {
        // checkNotNullFromProvides throws if provideCaldetorRetrofit returns null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCaldetorRetrofit(httpClient, gson, fasciaConfigRepository));
    }

    @Override
    public Retrofit get() {
        // All three providers are resolved on every get, in the same order the static method
        // expects.
        return provideCaldetorRetrofit(this.nonAuthOkHttpClientProvider.get(), this.gsonProvider.get(), this.fasciaConfigRepositoryProvider.get());
    }
}
