/*
 * Dagger factory for BrandDataSourceDefault that holds four providers: the brands list service,
 * network status, fascia config and a coroutine dispatcher. create and the constructor only store
 * them. Each get call resolves all four and passes them to newInstance in that order, which yields
 * a new data source per call.
 */
package com.vallario.data.repositories.brands;

import com.vallario.data.api.services.BrandsListService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BrandDataSourceDefault_Factory implements Factory {
    private final Provider<BrandsListService> brandsListServiceProvider;

    private final Provider<NetworkStatus> networkStatusProvider;

    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    /**
     * The dispatcher goes straight to the data source's constructor, so the provider's binding
     * decides which dispatcher it gets.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public BrandDataSourceDefault_Factory(Provider<BrandsListService> brandsListServiceProvider, Provider<NetworkStatus> networkStatusProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.brandsListServiceProvider = brandsListServiceProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static BrandDataSourceDefault_Factory create(Provider<BrandsListService> brandsListServiceProvider, Provider<NetworkStatus> networkStatusProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new BrandDataSourceDefault_Factory(brandsListServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
    }

    /**
     * Builds from ready instances without touching any provider, so a caller can pass its own
     * dispatcher, such as a test dispatcher.
     */
    public static BrandDataSourceDefault newInstance(BrandsListService brandsListService, NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository, CoroutineDispatcher dispatcher) {
        return new BrandDataSourceDefault(brandsListService, networkStatus, fasciaConfigRepository, dispatcher);
    }

    @Override
    public BrandDataSourceDefault get() {
        // The providers are read in the same order as the constructor's parameters, and each one
        // is resolved on every call.
        return newInstance(brandsListServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
    }
}
