/*
 * Supplies an OrdersService by taking a Retrofit from its provider and passing it to
 * NetworkModule.INSTANCE.provideOrdersService; a null from the module becomes a
 * NullPointerException via Preconditions.checkNotNull.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.OrdersService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideOrdersServiceFactory implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideOrdersServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OrdersService get() {
        return provideOrdersService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideOrdersServiceFactory create(
        Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideOrdersServiceFactory(retrofitProvider);
    }

    /**
     * Static so the same module call and null check can run with a Retrofit already in hand; get()
     * funnels through here, and no instance is stored between calls.
     */
    public static OrdersService provideOrdersService(Retrofit retrofit) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideOrdersService(retrofit));
    }
}
