package com.vallario.data.repositories.brands;

import com.vallario.data.api.services.BrandsListService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import su.a_2;

public final class BrandDataSourceDefault_Factory implements a_2 {
    private final a_2<BrandsListService> brandsListServiceProvider;

    private final a_2<NetworkStatus> networkStatusProvider;

    private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final a_2<CoroutineDispatcher> dispatcherProvider;

    public BrandDataSourceDefault_Factory(a_2<BrandsListService> brandsListServiceProvider, a_2<NetworkStatus> networkStatusProvider, a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider, a_2<CoroutineDispatcher> dispatcherProvider) {
        this.brandsListServiceProvider = brandsListServiceProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static BrandDataSourceDefault_Factory create(a_2<BrandsListService> brandsListServiceProvider, a_2<NetworkStatus> networkStatusProvider, a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider, a_2<CoroutineDispatcher> dispatcherProvider) {
        return new BrandDataSourceDefault_Factory(brandsListServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
    }

    public static BrandDataSourceDefault newInstance(BrandsListService brandsListService, NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository, CoroutineDispatcher dispatcher) {
        return new BrandDataSourceDefault(brandsListService, networkStatus, fasciaConfigRepository, dispatcher);
    }

    @Override
    public BrandDataSourceDefault get() {
        return newInstance(brandsListServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
    }
}
