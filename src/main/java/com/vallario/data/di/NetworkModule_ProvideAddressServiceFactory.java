/*
 * Dagger factory that creates an AddressService from the Retrofit its provider supplies, through
 * NetworkModule.INSTANCE.provideAddressService. The component wiring the provider decides which
 * Retrofit, and therefore which base URL and client, backs the service.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.AddressService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideAddressServiceFactory implements Factory<AddressService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideAddressServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideAddressServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideAddressServiceFactory(retrofitProvider);
    }

    public static AddressService provideAddressService(Retrofit retrofit) {
        // checkNotNullFromProvides turns a null service from the module into an immediate failure.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAddressService(retrofit));
    }

    @Override
    public AddressService get() {
        return provideAddressService(this.retrofitProvider.get());
    }
}
