package com.vallario.data.repositories.giftcard;

import com.vallario.data.api.services.GiftCardService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.KeyFactory;

public final class GiftCardDataSourceDefault_Factory implements KeyFactory<GiftCardDataSourceDefault> {
    private final KeyFactory<GiftCardService> giftCardServiceProvider;

    private final KeyFactory<NetworkStatus> networkStatusProvider;

    private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final KeyFactory<CoroutineDispatcher> dispatcherProvider;

    public GiftCardDataSourceDefault_Factory(KeyFactory<GiftCardService> giftCardServiceProvider,
            KeyFactory<NetworkStatus> networkStatusProvider,
            KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
            KeyFactory<CoroutineDispatcher> dispatcherProvider) {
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
            KeyFactory<GiftCardService> giftCardServiceProvider,
            KeyFactory<NetworkStatus> networkStatusProvider,
            KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
            KeyFactory<CoroutineDispatcher> dispatcherProvider) {
        return new GiftCardDataSourceDefault_Factory(giftCardServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
    }

    public static GiftCardDataSourceDefault newInstance(GiftCardService giftCardService,
            NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository,
            CoroutineDispatcher dispatcher) {
        return new GiftCardDataSourceDefault(giftCardService, networkStatus, fasciaConfigRepository, dispatcher);
    }
}
