package com.vallario.data.di;

import au.d_2;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import ov.z_2;

import retrofit2.Retrofit;

import su.a_2;

public final class NetworkModule_ProvideCaldetorRetrofitFactory implements a_2<Retrofit> {
    private final a_2<z_2> nonAuthOkHttpClientProvider;

    private final a_2<Gson> gsonProvider;

    private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    public NetworkModule_ProvideCaldetorRetrofitFactory(a_2<z_2> nonAuthOkHttpClientProvider, a_2<Gson> gsonProvider, a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    public static NetworkModule_ProvideCaldetorRetrofitFactory create(a_2<z_2> nonAuthOkHttpClientProvider, a_2<Gson> gsonProvider, a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new NetworkModule_ProvideCaldetorRetrofitFactory(nonAuthOkHttpClientProvider, gsonProvider, fasciaConfigRepositoryProvider);
    }

    public static Retrofit provideCaldetorRetrofit(z_2 httpClient, Gson gson, FasciaConfigRepository fasciaConfigRepository) {
        return d_2.d(NetworkModule.INSTANCE.provideCaldetorRetrofit(httpClient, gson, fasciaConfigRepository));
    }

    @Override
    public Retrofit get() {
        return provideCaldetorRetrofit(this.nonAuthOkHttpClientProvider.get(), this.gsonProvider.get(), this.fasciaConfigRepositoryProvider.get());
    }
}
