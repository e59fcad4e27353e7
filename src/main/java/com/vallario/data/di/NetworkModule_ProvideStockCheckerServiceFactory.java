package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.StockCheckerService;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideStockCheckerServiceFactory implements KeyFactory {
    private final KeyFactory<Retrofit> retrofitProvider;

    public NetworkModule_ProvideStockCheckerServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StockCheckerService get() {
        return provideStockCheckerService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideStockCheckerServiceFactory create(
        KeyFactory<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideStockCheckerServiceFactory(retrofitProvider);
    }

    public static StockCheckerService provideStockCheckerService(Retrofit retrofit) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideStockCheckerService(retrofit));
    }
}
