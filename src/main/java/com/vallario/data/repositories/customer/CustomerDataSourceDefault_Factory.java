package com.vallario.data.repositories.customer;

import com.vallario.data.api.services.CustomerService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.KeyFactory;

public final class CustomerDataSourceDefault_Factory implements KeyFactory<CustomerDataSourceDefault> {
    private final KeyFactory<CustomerService> customerServiceProvider;

    private final KeyFactory<NetworkStatus> networkStatusProvider;

    private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final KeyFactory<CoroutineDispatcher> dispatcherProvider;

    public CustomerDataSourceDefault_Factory(KeyFactory<CustomerService> customerServiceProvider,
            KeyFactory<NetworkStatus> networkStatusProvider,
            KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
            KeyFactory<CoroutineDispatcher> dispatcherProvider) {
        this.customerServiceProvider = customerServiceProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override()
    public CustomerDataSourceDefault get() {
        return newInstance(customerServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
    }

    public static CustomerDataSourceDefault_Factory create(
            KeyFactory<CustomerService> customerServiceProvider,
            KeyFactory<NetworkStatus> networkStatusProvider,
            KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
            KeyFactory<CoroutineDispatcher> dispatcherProvider) {
        return new CustomerDataSourceDefault_Factory(customerServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
    }

    public static CustomerDataSourceDefault newInstance(CustomerService customerService,
            NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository,
            CoroutineDispatcher dispatcher) {
        return new CustomerDataSourceDefault(customerService, networkStatus, fasciaConfigRepository, dispatcher);
    }
}
