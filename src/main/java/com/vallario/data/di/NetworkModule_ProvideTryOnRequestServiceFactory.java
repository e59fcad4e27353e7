/*
 * Supplies a TryOnRequestService from a Retrofit taken from its provider, by way of
 * NetworkModule.INSTANCE.provideTryOnRequestService, and throws NullPointerException if the module
 * yields null.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.TryOnRequestService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideTryOnRequestServiceFactory implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideTryOnRequestServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Each call resolves the Retrofit and invokes the module again. The class keeps only the
     * provider, so whether callers share one service is settled outside it.
     */
    @Override
    public TryOnRequestService get() {
        return provideTryOnRequestService(retrofitProvider.get());
    }

    public static NetworkModule_ProvideTryOnRequestServiceFactory create(
        Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideTryOnRequestServiceFactory(retrofitProvider);
    }

    public static TryOnRequestService provideTryOnRequestService(Retrofit retrofit) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideTryOnRequestService(retrofit));
    }
}
