/*
 * Supplies a TrendingSearchService by giving a Retrofit from its provider to
 * NetworkModule.INSTANCE.provideTrendingSearchService and turning a null result into a
 * NullPointerException.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.TrendingSearchService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideTrendingSearchServiceFactory implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideTrendingSearchServiceFactory(
        Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TrendingSearchService get() {
        return provideTrendingSearchService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideTrendingSearchServiceFactory create(
        Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideTrendingSearchServiceFactory(retrofitProvider);
    }

    /**
     * Static so the module call and null check can run on a Retrofit the caller already holds;
     * get() reaches the same code after resolving its provider.
     */
    public static TrendingSearchService provideTrendingSearchService(Retrofit retrofit) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideTrendingSearchService(retrofit));
    }
}
