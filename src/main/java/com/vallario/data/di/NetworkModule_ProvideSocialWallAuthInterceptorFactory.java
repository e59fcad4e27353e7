/*
 * Supplies an OkHttp Interceptor built by NetworkModule.INSTANCE.provideSocialWallAuthInterceptor
 * from a FasciaConfigRepository taken from its provider. Only the repository is injected; what the
 * interceptor does to requests is decided inside the module method.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideSocialWallAuthInterceptorFactory implements Factory {
    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    public NetworkModule_ProvideSocialWallAuthInterceptorFactory(
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    @Override
    public Interceptor get() {
        return provideSocialWallAuthInterceptor(fasciaConfigRepositoryProvider.get());
    }

    public static NetworkModule_ProvideSocialWallAuthInterceptorFactory create(
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new NetworkModule_ProvideSocialWallAuthInterceptorFactory(fasciaConfigRepositoryProvider);
    }

    /**
     * Shared by get() and by callers already holding a repository; Preconditions.checkNotNull
     * turns a null interceptor from the module into an immediate NullPointerException.
     */
    public static Interceptor provideSocialWallAuthInterceptor(
        FasciaConfigRepository fasciaConfigRepository) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideSocialWallAuthInterceptor(fasciaConfigRepository));
    }
}
