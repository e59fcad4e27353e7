/*
 * Dagger factory that creates a CaldetorService from the provided Retrofit through
 * NetworkModule.INSTANCE.provideCaldetorService. The component decides which Retrofit binding is
 * passed in.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.CaldetorService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideCaldetorServiceFactory implements Factory<CaldetorService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideCaldetorServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideCaldetorServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideCaldetorServiceFactory(retrofitProvider);
    }

    public static CaldetorService provideCaldetorService(Retrofit retrofit) {
        // A null service from the module fails here through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCaldetorService(retrofit));
    }

    @Override
    public CaldetorService get() {
        // The Retrofit is fetched from the provider on each get call.
        return provideCaldetorService(this.retrofitProvider.get());
    }
}
