package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.CustomerAuthService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory implements KeyFactory<CustomerAuthDataSource> {
  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;
  private final KeyFactory<NetworkStatus> networkStatusProvider;
  private final KeyFactory<CustomerAuthService> customerAuthServiceProvider;

  public RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory(
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<CustomerAuthService> customerAuthServiceProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.customerAuthServiceProvider = customerAuthServiceProvider;
  }

  @Override
  public CustomerAuthDataSource get() {
    return provideCustomerAuthDataSource(fasciaConfigRepositoryProvider.get(), networkStatusProvider.get(), customerAuthServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory create(
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<CustomerAuthService> customerAuthServiceProvider) {
    return new RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory(fasciaConfigRepositoryProvider, networkStatusProvider, customerAuthServiceProvider);
  }

  public static CustomerAuthDataSource provideCustomerAuthDataSource(
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus,
      CustomerAuthService customerAuthService) {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCustomerAuthDataSource(fasciaConfigRepository, networkStatus, customerAuthService));
  }
}
