/*
 * Dagger factory that builds GiftCardDataSourceDefault from four dependencies: the gift card API
 * service, a network status check, the fascia configuration repository and a coroutine dispatcher.
 * The dependencies are held as Providers and resolved only inside get(), so each call to get()
 * asks the providers again and constructs a new data source. The static create and newInstance
 * methods expose the same wiring, and newInstance needs no Provider at all.
 */
package com.vallario.data.repositories.giftcard;

import com.vallario.data.api.services.GiftCardService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GiftCardDataSourceDefault_Factory implements Factory<GiftCardDataSourceDefault> {
    private final Provider<GiftCardService> giftCardServiceProvider;

    private final Provider<NetworkStatus> networkStatusProvider;

    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public GiftCardDataSourceDefault_Factory(Provider<GiftCardService> giftCardServiceProvider,
            Provider<NetworkStatus> networkStatusProvider,
            Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        this.giftCardServiceProvider = giftCardServiceProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override()
    public GiftCardDataSourceDefault get() {
        return newInstance(giftCardServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
    }

    public static GiftCardDataSourceDefault_Factory create(
            Provider<GiftCardService> giftCardServiceProvider,
            Provider<NetworkStatus> networkStatusProvider,
            Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        return new GiftCardDataSourceDefault_Factory(giftCardServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
    }

    /**
     * Builds the data source from dependencies that are already resolved, without going through
     * any Provider.
     */
    public static GiftCardDataSourceDefault newInstance(GiftCardService giftCardService,
            NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository,
            CoroutineDispatcher dispatcher) {
        return new GiftCardDataSourceDefault(giftCardService, networkStatus, fasciaConfigRepository, dispatcher);
    }
}
