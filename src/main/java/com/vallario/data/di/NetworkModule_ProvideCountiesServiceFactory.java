/*
 * Dagger factory that creates a CountiesService from the provided Retrofit through
 * NetworkModule.INSTANCE.provideCountiesService. Its type is separate from the CountriesService
 * used for billing countries.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.CountiesService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideCountiesServiceFactory implements Factory<CountiesService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideCountiesServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideCountiesServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideCountiesServiceFactory(retrofitProvider);
    }

    public static CountiesService provideCountiesService(Retrofit retrofit) {
        // checkNotNullFromProvides rejects a null from the module with an exception at injection
        // time.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCountiesService(retrofit));
    }

    @Override
    public CountiesService get() {
        // The Retrofit is resolved from the provider each time get runs.
        return provideCountiesService(this.retrofitProvider.get());
    }
}
