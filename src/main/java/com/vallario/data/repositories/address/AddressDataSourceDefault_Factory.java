package com.vallario.data.repositories.address;

import com.vallario.data.api.services.AddressService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import su.a_2;

public final class AddressDataSourceDefault_Factory implements a_2 {
    private final a_2<AddressService> addressServiceProvider;

    private final a_2<NetworkStatus> networkStatusProvider;

    private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    public AddressDataSourceDefault_Factory(a_2<AddressService> addressServiceProvider, a_2<NetworkStatus> networkStatusProvider, a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.addressServiceProvider = addressServiceProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    public static AddressDataSourceDefault_Factory create(a_2<AddressService> addressServiceProvider, a_2<NetworkStatus> networkStatusProvider, a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new AddressDataSourceDefault_Factory(addressServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
    }

    public static AddressDataSourceDefault newInstance(AddressService addressService, NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
        return new AddressDataSourceDefault(addressService, networkStatus, fasciaConfigRepository);
    }

    @Override
    public AddressDataSourceDefault get() {
        return newInstance(addressServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
    }
}
