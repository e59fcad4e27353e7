/*
 * Dagger factory that builds an OkHttp Interceptor from
 * NetworkModule.INSTANCE.provideCommerceAuthInterceptor, using the FasciaConfigRepository from its
 * provider. This is one of the Interceptor values that the customer-auth OkHttp factory takes as
 * its commerceAuthInterceptor argument, if the component wires them together.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideCommerceAuthInterceptorFactory implements Factory<Interceptor> {
    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    public NetworkModule_ProvideCommerceAuthInterceptorFactory(Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    public static NetworkModule_ProvideCommerceAuthInterceptorFactory create(Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new NetworkModule_ProvideCommerceAuthInterceptorFactory(fasciaConfigRepositoryProvider);
    }

    public static Interceptor provideCommerceAuthInterceptor(FasciaConfigRepository fasciaConfigRepository) {
        // If the module method yields null, checkNotNullFromProvides throws here at injection
        // time.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCommerceAuthInterceptor(fasciaConfigRepository));
    }

    @Override
    public Interceptor get() {
        // Each get call fetches the repository again and builds a new interceptor, unless the
        // binding is scoped.
        return provideCommerceAuthInterceptor(this.fasciaConfigRepositoryProvider.get());
    }
}
