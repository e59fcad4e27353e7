package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.CustomerService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.customer.CustomerDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory implements KeyFactory<CustomerDataSource> {
  private final KeyFactory<CustomerService> customerServiceProvider;
  private final KeyFactory<NetworkStatus> networkStatusProvider;
  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory(
        KeyFactory<CustomerService> customerServiceProvider,
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.customerServiceProvider = customerServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public CustomerDataSource get() {
    return provideCustomerDataSourceDefault(customerServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory create(
        KeyFactory<CustomerService> customerServiceProvider,
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory(customerServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static CustomerDataSource provideCustomerDataSourceDefault(CustomerService customerService,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCustomerDataSourceDefault(customerService, networkStatus, fasciaConfigRepository));
  }
}
