/*
 * Supplies an OkHttpClient by handing two Interceptor instances, one from each provider, to
 * NetworkModule.INSTANCE.provideSocialWallAuthOkHttp, and throws NullPointerException if the
 * module returns null. get() resolves both providers on every call, the logging one first and then
 * the social wall auth one.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideSocialWallAuthOkHttpFactory implements Factory {
    private final Provider<Interceptor> loggingInterceptorProvider;

    private final Provider<Interceptor> socialWallAuthInterceptorProvider;

    /**
     * Both providers share the type Provider<Interceptor>, so parameter position alone tells them
     * apart. Swapping the arguments here or in create would still compile, but each interceptor
     * would land in the other's slot of the module method.
     */
    public NetworkModule_ProvideSocialWallAuthOkHttpFactory(
        Provider<Interceptor> loggingInterceptorProvider,
        Provider<Interceptor> socialWallAuthInterceptorProvider) {
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.socialWallAuthInterceptorProvider = socialWallAuthInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideSocialWallAuthOkHttp(loggingInterceptorProvider.get(), socialWallAuthInterceptorProvider.get());
    }

    public static NetworkModule_ProvideSocialWallAuthOkHttpFactory create(
        Provider<Interceptor> loggingInterceptorProvider,
        Provider<Interceptor> socialWallAuthInterceptorProvider) {
        return new NetworkModule_ProvideSocialWallAuthOkHttpFactory(loggingInterceptorProvider, socialWallAuthInterceptorProvider);
    }

    public static OkHttpClient provideSocialWallAuthOkHttp(Interceptor loggingInterceptor,
        Interceptor socialWallAuthInterceptor) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideSocialWallAuthOkHttp(loggingInterceptor, socialWallAuthInterceptor));
    }
}
