/*
 * Dagger factory that builds AddressDataSourceDefault from providers of an AddressService, a
 * NetworkStatus and a FasciaConfigRepository. create only stores the providers. Each get call then
 * asks every provider for an instance and passes the three instances to newInstance in constructor
 * order.
 */
package com.vallario.data.repositories.address;

import com.vallario.data.api.services.AddressService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddressDataSourceDefault_Factory implements Factory {
    private final Provider<AddressService> addressServiceProvider;

    private final Provider<NetworkStatus> networkStatusProvider;

    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    /**
     * Holds providers rather than instances, so no dependency is resolved until get runs.
     */
    public AddressDataSourceDefault_Factory(Provider<AddressService> addressServiceProvider, Provider<NetworkStatus> networkStatusProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        this.addressServiceProvider = addressServiceProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    }

    public static AddressDataSourceDefault_Factory create(Provider<AddressService> addressServiceProvider, Provider<NetworkStatus> networkStatusProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
        return new AddressDataSourceDefault_Factory(addressServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
    }

    /**
     * Builds the object straight from ready instances and skips the providers; get calls it, and
     * so can a caller that already holds the three dependencies.
     */
    public static AddressDataSourceDefault newInstance(AddressService addressService, NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
        return new AddressDataSourceDefault(addressService, networkStatus, fasciaConfigRepository);
    }

    @Override
    public AddressDataSourceDefault get() {
        // Each call constructs a new AddressDataSourceDefault, and whether its dependencies are
        // shared depends on what each provider returns.
        return newInstance(addressServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
    }
}
