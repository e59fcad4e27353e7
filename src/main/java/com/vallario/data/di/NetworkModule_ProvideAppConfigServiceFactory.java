package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.ConfigurationService;

import retrofit2.Retrofit;

import su.a_2;

public final class NetworkModule_ProvideAppConfigServiceFactory implements a_2<ConfigurationService> {
    private final a_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideAppConfigServiceFactory(a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideAppConfigServiceFactory create(a_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideAppConfigServiceFactory(retrofitProvider);
    }

    public static ConfigurationService provideAppConfigService(Retrofit retrofit) {
        return d_2.d(NetworkModule.INSTANCE.provideAppConfigService(retrofit));
    }

    @Override
    public ConfigurationService get() {
        return provideAppConfigService(this.retrofitProvider.get());
    }
}
