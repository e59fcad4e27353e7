package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataSource;
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.domain.repositories.CustomerRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideCustomerRepositoryFactory implements KeyFactory<CustomerRepository> {
  private final KeyFactory<CustomerDataSource> customerDataSourceProvider;

  private final KeyFactory<CustomerDataStore> customerDataStoreProvider;

  private final KeyFactory<CustomerAuthDataSource> customerAuthDataSourceProvider;

  public RepositoryModule_ProvideCustomerRepositoryFactory(
      KeyFactory<CustomerDataSource> customerDataSourceProvider,
      KeyFactory<CustomerDataStore> customerDataStoreProvider,
      KeyFactory<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    this.customerDataSourceProvider = customerDataSourceProvider;
    this.customerDataStoreProvider = customerDataStoreProvider;
    this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
  }

  public static RepositoryModule_ProvideCustomerRepositoryFactory create(
      KeyFactory<CustomerDataSource> customerDataSourceProvider,
      KeyFactory<CustomerDataStore> customerDataStoreProvider,
      KeyFactory<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    return new RepositoryModule_ProvideCustomerRepositoryFactory(customerDataSourceProvider, customerDataStoreProvider, customerAuthDataSourceProvider);
  }

  public static CustomerRepository provideCustomerRepository(
      CustomerDataSource customerDataSource, CustomerDataStore customerDataStore,
      CustomerAuthDataSource customerAuthDataSource) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideCustomerRepository(customerDataSource, customerDataStore, customerAuthDataSource));
  }

  @Override
  public CustomerRepository get() {
    return provideCustomerRepository(customerDataSourceProvider.get(), customerDataStoreProvider.get(), customerAuthDataSourceProvider.get());
  }
}
