/*
 * Supplies a TaggStarService by handing a Retrofit from its provider to
 * NetworkModule.INSTANCE.provideTaggStarService, throwing NullPointerException if the module
 * returns null.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.TaggStarService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideTaggStarServiceFactory implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideTaggStarServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Fetches the Retrofit again on each call; nothing ties it to the TaggStar Retrofit except the
     * provider wired into create.
     */
    @Override
    public TaggStarService get() {
        return provideTaggStarService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideTaggStarServiceFactory create(
        Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideTaggStarServiceFactory(retrofitProvider);
    }

    public static TaggStarService provideTaggStarService(Retrofit retrofit) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideTaggStarService(retrofit));
    }
}
