/*
 * Yields the default CustomerDataSource by taking a CustomerService, a NetworkStatus and a
 * FasciaConfigRepository from providers. It passes them to provideCustomerDataSourceDefault on
 * RemoteDataSourceModule.INSTANCE. The instance route goes through the constructor or create(),
 * then get(). The static method is the shared end point that makes the call and enforces a
 * non-null result. Nothing but the providers is stored.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.CustomerService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.customer.CustomerDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory implements Factory<CustomerDataSource> {
  private final Provider<CustomerService> customerServiceProvider;
  private final Provider<NetworkStatus> networkStatusProvider;
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory(
        Provider<CustomerService> customerServiceProvider,
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.customerServiceProvider = customerServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public CustomerDataSource get() {
    // Every call resolves the customer service, network status and fascia config providers in that
    // order and asks the module again. This class caches nothing.
    return provideCustomerDataSourceDefault(customerServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory create(
        Provider<CustomerService> customerServiceProvider,
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory(customerServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static CustomerDataSource provideCustomerDataSourceDefault(CustomerService customerService,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    // checkNotNull throws NullPointerException if the module yields null, so nothing injected
    // through this path is ever null.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCustomerDataSourceDefault(customerService, networkStatus, fasciaConfigRepository));
  }
}
