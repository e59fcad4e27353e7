/*
 * Dagger factory that creates a BrandsListService from the provided Retrofit through
 * NetworkModule.INSTANCE.provideBrandsListService. The component supplies the Retrofit, and with
 * it the base URL and HTTP client.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.BrandsListService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideBrandsListServiceFactory implements Factory<BrandsListService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideBrandsListServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideBrandsListServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideBrandsListServiceFactory(retrofitProvider);
    }

    public static BrandsListService provideBrandsListService(Retrofit retrofit) {
        // A null from the module method is caught by checkNotNullFromProvides and throws at
        // injection time.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBrandsListService(retrofit));
    }

    @Override
    public BrandsListService get() {
        // Each get call resolves the Retrofit again, so sharing one instance depends on scoping.
        return provideBrandsListService(this.retrofitProvider.get());
    }
}
