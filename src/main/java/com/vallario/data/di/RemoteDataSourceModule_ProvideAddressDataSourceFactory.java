package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.AddressService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.address.AddressDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import factories.KeyFactory;

public final class RemoteDataSourceModule_ProvideAddressDataSourceFactory implements KeyFactory {
    private final KeyFactory<AddressService> serviceProvider;

    private final KeyFactory<NetworkStatus> networkStatusProvider;

    private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    public RemoteDataSourceModule_ProvideAddressDataSourceFactory(
        KeyFactory<AddressService> serviceProvider,
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.serviceProvider = serviceProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    @Override
    public AddressDataSource get() {
        return provideAddressDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
    }

    public static RemoteDataSourceModule_ProvideAddressDataSourceFactory create(
        KeyFactory<AddressService> serviceProvider,
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new RemoteDataSourceModule_ProvideAddressDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
    }

    public static AddressDataSource provideAddressDataSource(AddressService service,
        NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
        return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideAddressDataSource(service, networkStatus, fasciaConfigRepository));
    }
}
