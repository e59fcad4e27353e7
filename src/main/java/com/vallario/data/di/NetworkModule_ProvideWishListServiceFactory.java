package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.WishListService;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideWishListServiceFactory implements KeyFactory {
    private final KeyFactory<Retrofit> retrofitProvider;

    public NetworkModule_ProvideWishListServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public WishListService get() {
        return provideWishListService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideWishListServiceFactory create(
        KeyFactory<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideWishListServiceFactory(retrofitProvider);
    }

    public static WishListService provideWishListService(Retrofit retrofit) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideWishListService(retrofit));
    }
}
