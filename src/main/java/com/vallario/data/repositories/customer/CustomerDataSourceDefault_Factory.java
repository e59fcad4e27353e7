/*
 * Dagger factory that builds CustomerDataSourceDefault from four dependencies: the customer API
 * service, a network status check, the fascia configuration repository and a coroutine dispatcher.
 * Each dependency is held as a Provider and resolved only inside get(). Every call to get()
 * therefore asks each provider again and constructs a new data source, so any sharing or scoping
 * comes from the providers, not from this class. The static create and newInstance methods offer
 * the same wiring without an existing factory instance.
 */
package com.vallario.data.repositories.customer;

import com.vallario.data.api.services.CustomerService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CustomerDataSourceDefault_Factory implements Factory<CustomerDataSourceDefault> {
    private final Provider<CustomerService> customerServiceProvider;

    private final Provider<NetworkStatus> networkStatusProvider;

    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public CustomerDataSourceDefault_Factory(Provider<CustomerService> customerServiceProvider,
            Provider<NetworkStatus> networkStatusProvider,
            Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        this.customerServiceProvider = customerServiceProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override()
    public CustomerDataSourceDefault get() {
        return newInstance(customerServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
    }

    /**
     * Only wraps the four providers. Nothing is resolved until get() runs.
     */
    public static CustomerDataSourceDefault_Factory create(
            Provider<CustomerService> customerServiceProvider,
            Provider<NetworkStatus> networkStatusProvider,
            Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        return new CustomerDataSourceDefault_Factory(customerServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
    }

    /**
     * Builds the data source from dependencies that are already resolved, without going through
     * any Provider.
     */
    public static CustomerDataSourceDefault newInstance(CustomerService customerService,
            NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository,
            CoroutineDispatcher dispatcher) {
        return new CustomerDataSourceDefault(customerService, networkStatus, fasciaConfigRepository, dispatcher);
    }
}
