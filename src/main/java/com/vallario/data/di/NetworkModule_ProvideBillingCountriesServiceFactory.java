/*
 * Dagger factory that creates a CountriesService from the provided Retrofit by calling
 * NetworkModule.INSTANCE.provideBillingCountriesService. The binding is for billing countries,
 * while counties come from a separate factory with its own service type.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.CountriesService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideBillingCountriesServiceFactory implements Factory<CountriesService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideBillingCountriesServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideBillingCountriesServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideBillingCountriesServiceFactory(retrofitProvider);
    }

    public static CountriesService provideBillingCountriesService(Retrofit retrofit) {
        // checkNotNullFromProvides throws if the module yields null, so the failure shows up at
        // injection.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBillingCountriesService(retrofit));
    }

    @Override
    public CountriesService get() {
        // The provider is asked for the Retrofit on each get, with no caching in this factory.
        return provideBillingCountriesService(this.retrofitProvider.get());
    }
}
