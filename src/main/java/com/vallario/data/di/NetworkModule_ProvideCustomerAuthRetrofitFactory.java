/*
 * Dagger factory that assembles a Retrofit from an OkHttpClient, a FasciaConfigRepository and a
 * Gson through NetworkModule.INSTANCE.provideCustomerAuthRetrofit. The parts are taken in the
 * order client, config, Gson, the same order as the Amazon fallback Retrofit factory. The client
 * comes from the provider field named nonAuthOkHttpClientProvider, which is passed on as
 * httpClient.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideCustomerAuthRetrofitFactory implements Factory<Retrofit> {
    /**
     * This provider supplies whichever OkHttpClient the component binds to it. The factory itself
     * adds nothing to that client.
     */
    private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final Provider<Gson> gsonProvider;

    public NetworkModule_ProvideCustomerAuthRetrofitFactory(Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<Gson> gsonProvider) {
        this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    public static NetworkModule_ProvideCustomerAuthRetrofitFactory create(Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<Gson> gsonProvider) {
        return new NetworkModule_ProvideCustomerAuthRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
    }

    public static Retrofit provideCustomerAuthRetrofit(OkHttpClient httpClient, FasciaConfigRepository fasciaConfigRepository, Gson gson) {
        // checkNotNullFromProvides throws if the module method returns null instead of a Retrofit.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCustomerAuthRetrofit(httpClient, fasciaConfigRepository, gson));
    }

    @Override
    public Retrofit get() {
        // All three providers are resolved on every get and passed in constructor order, so each
        // call builds from freshly provided parts unless the binding is scoped.
        return provideCustomerAuthRetrofit(this.nonAuthOkHttpClientProvider.get(), this.fasciaConfigRepositoryProvider.get(), this.gsonProvider.get());
    }
}
