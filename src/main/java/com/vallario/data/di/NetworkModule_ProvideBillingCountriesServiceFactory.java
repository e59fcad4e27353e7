package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.CountriesService;

import retrofit2.Retrofit;

import su.a_2;

public final class NetworkModule_ProvideBillingCountriesServiceFactory implements a_2<CountriesService> {
    private final a_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideBillingCountriesServiceFactory(a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideBillingCountriesServiceFactory create(a_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideBillingCountriesServiceFactory(retrofitProvider);
    }

    public static CountriesService provideBillingCountriesService(Retrofit retrofit) {
        return d_2.d(NetworkModule.INSTANCE.provideBillingCountriesService(retrofit));
    }

    @Override
    public CountriesService get() {
        return provideBillingCountriesService(this.retrofitProvider.get());
    }
}
