package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.TrendingSearchService;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideTrendingSearchServiceFactory implements KeyFactory {
    private final KeyFactory<Retrofit> retrofitProvider;

    public NetworkModule_ProvideTrendingSearchServiceFactory(
        KeyFactory<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TrendingSearchService get() {
        return provideTrendingSearchService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideTrendingSearchServiceFactory create(
        KeyFactory<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideTrendingSearchServiceFactory(retrofitProvider);
    }

    public static TrendingSearchService provideTrendingSearchService(Retrofit retrofit) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideTrendingSearchService(retrofit));
    }
}
