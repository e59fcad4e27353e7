package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.AddressService;

import retrofit2.Retrofit;

import su.a_2;

public final class NetworkModule_ProvideAddressServiceFactory implements a_2<AddressService> {
    private final a_2<Retrofit> retrofitProvider;

    public NetworkModule_ProvideAddressServiceFactory(a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideAddressServiceFactory create(a_2<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideAddressServiceFactory(retrofitProvider);
    }

    public static AddressService provideAddressService(Retrofit retrofit) {
        return d_2.d(NetworkModule.INSTANCE.provideAddressService(retrofit));
    }

    @Override
    public AddressService get() {
        return provideAddressService(this.retrofitProvider.get());
    }
}
