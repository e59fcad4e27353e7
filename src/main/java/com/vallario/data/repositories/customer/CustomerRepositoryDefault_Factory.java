/*
 * Dagger factory that assembles CustomerRepositoryDefault from three interfaces: the remote
 * customer data source, the authentication data source and the local customer data store. It
 * depends only on these interfaces, so which implementations are injected is decided by the
 * bindings that supply the providers. Each get() call resolves all three providers and constructs
 * a new repository.
 */
package com.vallario.data.repositories.customer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CustomerRepositoryDefault_Factory implements Factory<CustomerRepositoryDefault> {
    private final Provider<CustomerDataSource> customerDataSourceProvider;

    private final Provider<CustomerAuthDataSource> customerAuthDataSourceProvider;

    private final Provider<CustomerDataStore> customerDataStoreProvider;

    public CustomerRepositoryDefault_Factory(
            Provider<CustomerDataSource> customerDataSourceProvider,
            Provider<CustomerAuthDataSource> customerAuthDataSourceProvider,
            Provider<CustomerDataStore> customerDataStoreProvider) {
        this.customerDataSourceProvider = customerDataSourceProvider;
        this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
        this.customerDataStoreProvider = customerDataStoreProvider;
    }

    @Override()
    public CustomerRepositoryDefault get() {
        // The resolved values are passed by position as data source, auth data source and data
        // store. This order must match the repository constructor.
        return newInstance(customerDataSourceProvider.get(), customerAuthDataSourceProvider.get(), customerDataStoreProvider.get());
    }

    public static CustomerRepositoryDefault_Factory create(
            Provider<CustomerDataSource> customerDataSourceProvider,
            Provider<CustomerAuthDataSource> customerAuthDataSourceProvider,
            Provider<CustomerDataStore> customerDataStoreProvider) {
        return new CustomerRepositoryDefault_Factory(customerDataSourceProvider, customerAuthDataSourceProvider, customerDataStoreProvider);
    }

    /**
     * Builds the repository from dependencies already in hand, without touching any Provider.
     */
    public static CustomerRepositoryDefault newInstance(CustomerDataSource customerDataSource,
            CustomerAuthDataSource customerAuthDataSource, CustomerDataStore customerDataStore) {
        return new CustomerRepositoryDefault(customerDataSource, customerAuthDataSource, customerDataStore);
    }
}
