/*
 * Supplies a StockCheckerService by passing a Retrofit from its provider to
 * NetworkModule.INSTANCE.provideStockCheckerService and rejecting a null result with
 * NullPointerException.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.StockCheckerService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideStockCheckerServiceFactory implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideStockCheckerServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StockCheckerService get() {
        return provideStockCheckerService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideStockCheckerServiceFactory create(
        Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideStockCheckerServiceFactory(retrofitProvider);
    }

    /**
     * Static entry point that get() delegates to; it takes an already resolved Retrofit, so it
     * runs the module call and null check without needing any provider.
     */
    public static StockCheckerService provideStockCheckerService(Retrofit retrofit) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideStockCheckerService(retrofit));
    }
}
