package com.vallario.data.di;

import au.d_2;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import ov.z_2;

import retrofit2.Retrofit;

import su.a_2;

public final class NetworkModule_ProvideAmazonFallBackRetrofitFactory implements a_2<Retrofit> {
    private final a_2<z_2> nonAuthOkHttpClientProvider;

    private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final a_2<Gson> gsonProvider;

    public NetworkModule_ProvideAmazonFallBackRetrofitFactory(a_2<z_2> nonAuthOkHttpClientProvider, a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider, a_2<Gson> gsonProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    public static NetworkModule_ProvideAmazonFallBackRetrofitFactory create(a_2<z_2> nonAuthOkHttpClientProvider, a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider, a_2<Gson> gsonProvider) {
        return new NetworkModule_ProvideAmazonFallBackRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
    }

    public static Retrofit provideAmazonFallBackRetrofit(z_2 httpClient, FasciaConfigRepository fasciaConfigRepository, Gson gson) {
        return d_2.d(NetworkModule.INSTANCE.provideAmazonFallBackRetrofit(httpClient, fasciaConfigRepository, gson));
    }

    @Override
    public Retrofit get() {
        return provideAmazonFallBackRetrofit(this.nonAuthOkHttpClientProvider.get(), this.fasciaConfigRepositoryProvider.get(), this.gsonProvider.get());
    }
}
