package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.OrdersService;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideOrdersServiceFactory implements KeyFactory {
    private final KeyFactory<Retrofit> retrofitProvider;

    public NetworkModule_ProvideOrdersServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OrdersService get() {
        return provideOrdersService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideOrdersServiceFactory create(
        KeyFactory<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideOrdersServiceFactory(retrofitProvider);
    }

    public static OrdersService provideOrdersService(Retrofit retrofit) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideOrdersService(retrofit));
    }
}
