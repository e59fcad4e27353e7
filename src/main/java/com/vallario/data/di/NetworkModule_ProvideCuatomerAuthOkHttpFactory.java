package com.vallario.data.di;

import au.d_2;

import ov.w_2;
import ov.z_2;

import su.a_2;

public final class NetworkModule_ProvideCuatomerAuthOkHttpFactory implements a_2<z_2> {
    private final a_2<w_2> loggingInterceptorProvider;

    private final a_2<w_2> networkInterceptorProvider;

    private final a_2<w_2> commerceAuthInterceptorProvider;

    private final a_2<w_2> hawkInterceptorProvider;

    private final a_2<w_2> accessTokenAuthProvider;

    public NetworkModule_ProvideCuatomerAuthOkHttpFactory(a_2<w_2> loggingInterceptorProvider, a_2<w_2> networkInterceptorProvider, a_2<w_2> commerceAuthInterceptorProvider, a_2<w_2> hawkInterceptorProvider, a_2<w_2> accessTokenAuthProvider) {
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.networkInterceptorProvider = networkInterceptorProvider;
        this.commerceAuthInterceptorProvider = commerceAuthInterceptorProvider;
        this.hawkInterceptorProvider = hawkInterceptorProvider;
        this.accessTokenAuthProvider = accessTokenAuthProvider;
    }

    public static NetworkModule_ProvideCuatomerAuthOkHttpFactory create(a_2<w_2> loggingInterceptorProvider, a_2<w_2> networkInterceptorProvider, a_2<w_2> commerceAuthInterceptorProvider, a_2<w_2> hawkInterceptorProvider, a_2<w_2> accessTokenAuthProvider) {
        return new NetworkModule_ProvideCuatomerAuthOkHttpFactory(loggingInterceptorProvider, networkInterceptorProvider, commerceAuthInterceptorProvider, hawkInterceptorProvider, accessTokenAuthProvider);
    }

    public static z_2 provideCuatomerAuthOkHttp(w_2 loggingInterceptor, w_2 networkInterceptor, w_2 commerceAuthInterceptor, w_2 hawkInterceptor, w_2 accessTokenAuth) {
        return d_2.d(NetworkModule.INSTANCE.provideCuatomerAuthOkHttp(loggingInterceptor, networkInterceptor, commerceAuthInterceptor, hawkInterceptor, accessTokenAuth));
    }

    @Override
    public z_2 get() {
        return provideCuatomerAuthOkHttp(this.loggingInterceptorProvider.get(), this.networkInterceptorProvider.get(), this.commerceAuthInterceptorProvider.get(), this.hawkInterceptorProvider.get(), this.accessTokenAuthProvider.get());
    }
}
