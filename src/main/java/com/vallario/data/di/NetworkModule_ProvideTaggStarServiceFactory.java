package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.TaggStarService;

import retrofit2.Retrofit;

import factories.KeyFactory;

public final class NetworkModule_ProvideTaggStarServiceFactory implements KeyFactory {
    private final KeyFactory<Retrofit> retrofitProvider;

    public NetworkModule_ProvideTaggStarServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TaggStarService get() {
        return provideTaggStarService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideTaggStarServiceFactory create(
        KeyFactory<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideTaggStarServiceFactory(retrofitProvider);
    }

    public static TaggStarService provideTaggStarService(Retrofit retrofit) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideTaggStarService(retrofit));
    }
}
