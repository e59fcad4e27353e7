package com.vallario.data.api.interceptors;

import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.domain.repositories.FasciaConfigRepository;

import providers.InstanceProvider;

public final class TokenAuthenticator_Factory implements InstanceProvider<TokenAuthenticator> {
  private final InstanceProvider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final InstanceProvider<CustomerDataStore> customerDataStoreProvider;

  private final InstanceProvider<CustomerAuthDataSource> customerAuthDataSourceProvider;

  public TokenAuthenticator_Factory(
      InstanceProvider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      InstanceProvider<CustomerDataStore> customerDataStoreProvider,
      InstanceProvider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.customerDataStoreProvider = customerDataStoreProvider;
    this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
  }

  @Override
  public TokenAuthenticator get() {
    return newInstance(fasciaConfigRepositoryProvider.get(), customerDataStoreProvider.get(), customerAuthDataSourceProvider.get());
  }

  public static TokenAuthenticator_Factory create(
      InstanceProvider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      InstanceProvider<CustomerDataStore> customerDataStoreProvider,
      InstanceProvider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    return new TokenAuthenticator_Factory(fasciaConfigRepositoryProvider, customerDataStoreProvider, customerAuthDataSourceProvider);
  }

  public static TokenAuthenticator newInstance(FasciaConfigRepository fasciaConfigRepository,
      CustomerDataStore customerDataStore, CustomerAuthDataSource customerAuthDataSource) {
    return new TokenAuthenticator(fasciaConfigRepository, customerDataStore, customerAuthDataSource);
  }
}
