/*
 * Dagger factory that creates a ConfigurationService from the provided Retrofit through
 * NetworkModule.INSTANCE.provideAppConfigService. The static method performs the same construction
 * without needing a factory instance.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.ConfigurationService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideAppConfigServiceFactory implements Factory<ConfigurationService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideAppConfigServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideAppConfigServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideAppConfigServiceFactory(retrofitProvider);
    }

    public static ConfigurationService provideAppConfigService(Retrofit retrofit) {
        // checkNotNullFromProvides rejects a null from the module, so injection fails immediately
        // instead of handing out null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAppConfigService(retrofit));
    }

    @Override
    public ConfigurationService get() {
        // The Retrofit is resolved lazily from the provider each time get runs.
        return provideAppConfigService(this.retrofitProvider.get());
    }
}
