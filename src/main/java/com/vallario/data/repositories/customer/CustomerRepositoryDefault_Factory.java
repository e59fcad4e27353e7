package com.vallario.data.repositories.customer;

import inject.KeyFactory;

public final class CustomerRepositoryDefault_Factory implements KeyFactory<CustomerRepositoryDefault> {
    private final KeyFactory<CustomerDataSource> customerDataSourceProvider;

    private final KeyFactory<CustomerAuthDataSource> customerAuthDataSourceProvider;

    private final KeyFactory<CustomerDataStore> customerDataStoreProvider;

    public CustomerRepositoryDefault_Factory(
            KeyFactory<CustomerDataSource> customerDataSourceProvider,
            KeyFactory<CustomerAuthDataSource> customerAuthDataSourceProvider,
            KeyFactory<CustomerDataStore> customerDataStoreProvider) {
        this.customerDataSourceProvider = customerDataSourceProvider;
        this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
        this.customerDataStoreProvider = customerDataStoreProvider;
    }

    @Override()
    public CustomerRepositoryDefault get() {
        return newInstance(customerDataSourceProvider.get(), customerAuthDataSourceProvider.get(), customerDataStoreProvider.get());
    }

    public static CustomerRepositoryDefault_Factory create(
            KeyFactory<CustomerDataSource> customerDataSourceProvider,
            KeyFactory<CustomerAuthDataSource> customerAuthDataSourceProvider,
            KeyFactory<CustomerDataStore> customerDataStoreProvider) {
        return new CustomerRepositoryDefault_Factory(customerDataSourceProvider, customerAuthDataSourceProvider, customerDataStoreProvider);
    }

    public static CustomerRepositoryDefault newInstance(CustomerDataSource customerDataSource,
            CustomerAuthDataSource customerAuthDataSource, CustomerDataStore customerDataStore) {
        return new CustomerRepositoryDefault(customerDataSource, customerAuthDataSource, customerDataStore);
    }
}
