/*
 * Supplies an AddressDataSource by combining an AddressService, a NetworkStatus and a
 * FasciaConfigRepository, each taken from its provider, and passing them to
 * RemoteDataSourceModule.INSTANCE.provideAddressDataSource. Unlike the NetworkModule factories
 * alongside it, this one delegates to RemoteDataSourceModule, so how the data source is built is
 * decided there.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.AddressService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.address.AddressDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideAddressDataSourceFactory implements Factory {
    private final Provider<AddressService> serviceProvider;

    private final Provider<NetworkStatus> networkStatusProvider;

    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    public RemoteDataSourceModule_ProvideAddressDataSourceFactory(
        Provider<AddressService> serviceProvider,
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.serviceProvider = serviceProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    /**
     * Resolves the service, network status and repository afresh on every call, so each data
     * source gets whatever those providers currently return; this class caches nothing.
     */
    @Override
    public AddressDataSource get() {
        return provideAddressDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
    }

    public static RemoteDataSourceModule_ProvideAddressDataSourceFactory create(
        Provider<AddressService> serviceProvider,
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new RemoteDataSourceModule_ProvideAddressDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException if the module returns null, so
     * callers never receive a null AddressDataSource from this path.
     */
    public static AddressDataSource provideAddressDataSource(AddressService service,
        NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
        return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideAddressDataSource(service, networkStatus, fasciaConfigRepository));
    }
}
