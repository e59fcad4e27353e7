/*
 * Builds a Retrofit instance by taking an OkHttpClient, a Gson and a FasciaConfigRepository from
 * their providers and passing them to NetworkModule.INSTANCE.provideNonAuthRetrofit. get() pulls
 * the dependencies and then delegates to the static method. That method calls the module and
 * throws NullPointerException through Preconditions.checkNotNull if the module returns null.
 */
package com.vallario.data.di;

import com.vallario.domain.repositories.FasciaConfigRepository;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideNonAuthRetrofitFactory implements Factory {
    private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    public NetworkModule_ProvideNonAuthRetrofitFactory(Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<Gson> gsonProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    /**
     * Resolves the three providers on every call, left to right in the module's parameter order.
     * It keeps no cached Retrofit, so any reuse has to come from whatever wraps this factory.
     */
    @Override
    public Retrofit get() {
        return provideNonAuthRetrofit(nonAuthOkHttpClientProvider.get(), gsonProvider.get(), fasciaConfigRepositoryProvider.get());
    }

    public static NetworkModule_ProvideNonAuthRetrofitFactory create(Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<Gson> gsonProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new NetworkModule_ProvideNonAuthRetrofitFactory(nonAuthOkHttpClientProvider, gsonProvider, fasciaConfigRepositoryProvider);
    }

    public static Retrofit provideNonAuthRetrofit(OkHttpClient nonAuthOkHttpClient, Gson gson,
            FasciaConfigRepository fasciaConfigRepository) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideNonAuthRetrofit(nonAuthOkHttpClient, gson, fasciaConfigRepository));
    }
}
