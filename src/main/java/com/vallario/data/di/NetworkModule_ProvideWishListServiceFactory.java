/*
 * Supplies a WishListService by passing a Retrofit from its provider to
 * NetworkModule.INSTANCE.provideWishListService, and rejects a null result through
 * Preconditions.checkNotNull.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.WishListService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideWishListServiceFactory implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideWishListServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public WishListService get() {
        return provideWishListService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideWishListServiceFactory create(
        Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideWishListServiceFactory(retrofitProvider);
    }

    /**
     * get() delegates here after resolving the Retrofit; the method stores nothing and can also be
     * called with a Retrofit already in hand.
     */
    public static WishListService provideWishListService(Retrofit retrofit) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideWishListService(retrofit));
    }
}
