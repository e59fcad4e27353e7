package com.vallario.data.di;

import au.d_2;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import ov.z_2;

import retrofit2.Retrofit;

import su.a_2;

public final class NetworkModule_ProvideCustomerAuthRetrofitFactory implements a_2<Retrofit> {
    private final a_2<z_2> nonAuthOkHttpClientProvider;

    private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final a_2<Gson> gsonProvider;

    public NetworkModule_ProvideCustomerAuthRetrofitFactory(a_2<z_2> nonAuthOkHttpClientProvider, a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider, a_2<Gson> gsonProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    public static NetworkModule_ProvideCustomerAuthRetrofitFactory create(a_2<z_2> nonAuthOkHttpClientProvider, a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider, a_2<Gson> gsonProvider) {
        return new NetworkModule_ProvideCustomerAuthRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
    }

    public static Retrofit provideCustomerAuthRetrofit(z_2 httpClient, FasciaConfigRepository fasciaConfigRepository, Gson gson) {
        return d_2.d(NetworkModule.INSTANCE.provideCustomerAuthRetrofit(httpClient, fasciaConfigRepository, gson));
    }

    @Override
    public Retrofit get() {
        return provideCustomerAuthRetrofit(this.nonAuthOkHttpClientProvider.get(), this.fasciaConfigRepositoryProvider.get(), this.gsonProvider.get());
    }
}
