/*
 * Dagger factory that assembles a Retrofit from three provided parts, an OkHttpClient, a
 * FasciaConfigRepository and a Gson, by passing them to
 * NetworkModule.INSTANCE.provideAmazonFallBackRetrofit. The constructor, create and the static
 * method all take these parts in the order client, config, Gson. The Caldetor Retrofit factory
 * uses a different order.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideAmazonFallBackRetrofitFactory implements Factory<Retrofit> {
    /**
     * This provider is passed on simply as httpClient. The settings of that client are chosen
     * where the client is built, not here.
     */
    private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final Provider<Gson> gsonProvider;

    public NetworkModule_ProvideAmazonFallBackRetrofitFactory(Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<Gson> gsonProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    public static NetworkModule_ProvideAmazonFallBackRetrofitFactory create(Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<Gson> gsonProvider) {
        return new NetworkModule_ProvideAmazonFallBackRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
    }

    public static Retrofit provideAmazonFallBackRetrofit(OkHttpClient httpClient, FasciaConfigRepository fasciaConfigRepository, Gson gson) {
        // checkNotNullFromProvides throws at injection time if the module method yields null
        // instead of a Retrofit.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAmazonFallBackRetrofit(httpClient, fasciaConfigRepository, gson));
    }

    @Override
    public Retrofit get() {
        // All three providers are resolved on every get, so each call builds from freshly provided
        // parts unless the binding is scoped.
        return provideAmazonFallBackRetrofit(this.nonAuthOkHttpClientProvider.get(), this.fasciaConfigRepositoryProvider.get(), this.gsonProvider.get());
    }
}
