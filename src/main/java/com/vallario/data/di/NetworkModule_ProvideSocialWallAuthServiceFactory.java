/*
 * Supplies a SocialWallService by handing a Retrofit from its provider to
 * NetworkModule.INSTANCE.provideSocialWallAuthService, with Preconditions.checkNotNull rejecting a
 * null result.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.SocialWallService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideSocialWallAuthServiceFactory implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideSocialWallAuthServiceFactory(
        Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * No result is cached; each call fetches the Retrofit again, so the service's client setup
     * follows whichever Retrofit binding was wired into create.
     */
    @Override
    public SocialWallService get() {
        return provideSocialWallAuthService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideSocialWallAuthServiceFactory create(
        Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideSocialWallAuthServiceFactory(retrofitProvider);
    }

    public static SocialWallService provideSocialWallAuthService(Retrofit retrofit) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideSocialWallAuthService(retrofit));
    }
}
