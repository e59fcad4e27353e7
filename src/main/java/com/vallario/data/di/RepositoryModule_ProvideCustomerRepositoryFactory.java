/*
 * Supplies a CustomerRepository from three dependencies, a CustomerDataSource, a CustomerDataStore
 * and a CustomerAuthDataSource, passed in that order to
 * RepositoryModule.INSTANCE.provideCustomerRepository. The factory holds only the three providers.
 * Get resolves each of them and calls the module method anew on every invocation, so no repository
 * is remembered here. The argument order is the same in create, the constructor and the static
 * method, and because the three types differ, swapping two providers would not compile.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataSource;
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideCustomerRepositoryFactory implements Factory<CustomerRepository> {
  private final Provider<CustomerDataSource> customerDataSourceProvider;

  private final Provider<CustomerDataStore> customerDataStoreProvider;

  /**
   * Third in every parameter list here, so it is resolved last in get.
   */
  private final Provider<CustomerAuthDataSource> customerAuthDataSourceProvider;

  public RepositoryModule_ProvideCustomerRepositoryFactory(
      Provider<CustomerDataSource> customerDataSourceProvider,
      Provider<CustomerDataStore> customerDataStoreProvider,
      Provider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    this.customerDataSourceProvider = customerDataSourceProvider;
    this.customerDataStoreProvider = customerDataStoreProvider;
    this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
  }

  public static RepositoryModule_ProvideCustomerRepositoryFactory create(
      Provider<CustomerDataSource> customerDataSourceProvider,
      Provider<CustomerDataStore> customerDataStoreProvider,
      Provider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    return new RepositoryModule_ProvideCustomerRepositoryFactory(customerDataSourceProvider, customerDataStoreProvider, customerAuthDataSourceProvider);
  }

  public static CustomerRepository provideCustomerRepository(
      CustomerDataSource customerDataSource, CustomerDataStore customerDataStore,
      CustomerAuthDataSource customerAuthDataSource) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideCustomerRepository(customerDataSource, customerDataStore, customerAuthDataSource));
  }

  @Override
  public CustomerRepository get() {
    // Providers are queried left to right: data source, then store, then auth data source.
    return provideCustomerRepository(customerDataSourceProvider.get(), customerDataStoreProvider.get(), customerAuthDataSourceProvider.get());
  }
}
