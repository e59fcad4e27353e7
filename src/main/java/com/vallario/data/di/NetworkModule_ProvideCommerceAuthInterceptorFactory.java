package com.vallario.data.di;

import au.d_2;

import com.vallario.domain.repositories.FasciaConfigRepository;

import ov.w_2;

import su.a_2;

public final class NetworkModule_ProvideCommerceAuthInterceptorFactory implements a_2<w_2> {
    private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    public NetworkModule_ProvideCommerceAuthInterceptorFactory(a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    public static NetworkModule_ProvideCommerceAuthInterceptorFactory create(a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new NetworkModule_ProvideCommerceAuthInterceptorFactory(fasciaConfigRepositoryProvider);
    }

    public static w_2 provideCommerceAuthInterceptor(FasciaConfigRepository fasciaConfigRepository) {
        return d_2.d(NetworkModule.INSTANCE.provideCommerceAuthInterceptor(fasciaConfigRepository));
    }

    @Override
    public w_2 get() {
        return provideCommerceAuthInterceptor(this.fasciaConfigRepositoryProvider.get());
    }
}
