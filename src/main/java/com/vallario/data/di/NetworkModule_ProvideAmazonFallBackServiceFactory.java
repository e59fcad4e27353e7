/*
 * Dagger factory that turns the Retrofit from its provider into an AmazonHomeContentService
 * through NetworkModule.INSTANCE.provideAmazonFallBackService. The component decides which
 * Retrofit binding feeds it.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.AmazonHomeContentService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideAmazonFallBackServiceFactory implements Factory<AmazonHomeContentService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideAmazonFallBackServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static NetworkModule_ProvideAmazonFallBackServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideAmazonFallBackServiceFactory(retrofitProvider);
    }

    public static AmazonHomeContentService provideAmazonFallBackService(Retrofit retrofit) {
        // If the module returns null, checkNotNullFromProvides fails right here instead of letting
        // the null reach the service's callers.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAmazonFallBackService(retrofit));
    }

    @Override
    public AmazonHomeContentService get() {
        // The Retrofit is fetched from the provider on each get call, not held by the factory.
        return provideAmazonFallBackService(this.retrofitProvider.get());
    }
}
