/*
 * Dagger factory that builds an OkHttpClient from five interceptors, for logging, network,
 * commerce auth, hawk and access token, by passing them to
 * NetworkModule.INSTANCE.provideCuatomerAuthOkHttp. All five arrive as Provider<Interceptor>, so
 * only their position keeps each one in its role. That position is the same in the constructor, in
 * create and in the static method. Because the types match, the compiler cannot catch two
 * arguments being swapped. get resolves all five providers on each call and passes them in that
 * same order.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideCuatomerAuthOkHttpFactory implements Factory<OkHttpClient> {
    /**
     * All five provider fields share one type. Keep them in line with the parameter order of the
     * constructor and of provideCuatomerAuthOkHttp.
     */
    private final Provider<Interceptor> loggingInterceptorProvider;

    private final Provider<Interceptor> networkInterceptorProvider;

    private final Provider<Interceptor> commerceAuthInterceptorProvider;

    private final Provider<Interceptor> hawkInterceptorProvider;

    private final Provider<Interceptor> accessTokenAuthProvider;

    public NetworkModule_ProvideCuatomerAuthOkHttpFactory(Provider<Interceptor> loggingInterceptorProvider, Provider<Interceptor> networkInterceptorProvider, Provider<Interceptor> commerceAuthInterceptorProvider, Provider<Interceptor> hawkInterceptorProvider, Provider<Interceptor> accessTokenAuthProvider) {
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.networkInterceptorProvider = networkInterceptorProvider;
        this.commerceAuthInterceptorProvider = commerceAuthInterceptorProvider;
        this.hawkInterceptorProvider = hawkInterceptorProvider;
        this.accessTokenAuthProvider = accessTokenAuthProvider;
    }

    public static NetworkModule_ProvideCuatomerAuthOkHttpFactory create(Provider<Interceptor> loggingInterceptorProvider, Provider<Interceptor> networkInterceptorProvider, Provider<Interceptor> commerceAuthInterceptorProvider, Provider<Interceptor> hawkInterceptorProvider, Provider<Interceptor> accessTokenAuthProvider) {
        return new NetworkModule_ProvideCuatomerAuthOkHttpFactory(loggingInterceptorProvider, networkInterceptorProvider, commerceAuthInterceptorProvider, hawkInterceptorProvider, accessTokenAuthProvider);
    }

    public static OkHttpClient provideCuatomerAuthOkHttp(Interceptor loggingInterceptor, Interceptor networkInterceptor, Interceptor commerceAuthInterceptor, Interceptor hawkInterceptor, Interceptor accessTokenAuth) {
        // Delegates in the fixed order logging, network, commerce auth, hawk, access token. A null
        // client from the module throws here through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCuatomerAuthOkHttp(loggingInterceptor, networkInterceptor, commerceAuthInterceptor, hawkInterceptor, accessTokenAuth));
    }

    @Override
    public OkHttpClient get() {
        // Every interceptor provider is resolved anew on each get call, so each call builds a new
        // client unless the binding is scoped.
        return provideCuatomerAuthOkHttp(this.loggingInterceptorProvider.get(), this.networkInterceptorProvider.get(), this.commerceAuthInterceptorProvider.get(), this.hawkInterceptorProvider.get(), this.accessTokenAuthProvider.get());
    }
}
