/*
 * Supplies a CustomerAuthDataSource made from a FasciaConfigRepository, a NetworkStatus and a
 * CustomerAuthService. get() resolves the three providers and delegates to the static
 * provideCustomerAuthDataSource, which calls RemoteDataSourceModule.INSTANCE and checks the result
 * for null. Fascia config comes first here, unlike in the other factories, so the order must
 * follow the module method rather than be copied from another factory.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.CustomerAuthService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory implements Factory<CustomerAuthDataSource> {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;
  private final Provider<NetworkStatus> networkStatusProvider;
  private final Provider<CustomerAuthService> customerAuthServiceProvider;

  /**
   * Keeps the providers unresolved, so no auth service or repository is built until get() runs.
   */
  public RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory(
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<NetworkStatus> networkStatusProvider,
        Provider<CustomerAuthService> customerAuthServiceProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.customerAuthServiceProvider = customerAuthServiceProvider;
  }

  @Override
  public CustomerAuthDataSource get() {
    // Arguments are evaluated left to right, so fascia config is resolved first, then network
    // status, then the auth service.
    return provideCustomerAuthDataSource(fasciaConfigRepositoryProvider.get(), networkStatusProvider.get(), customerAuthServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory create(
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<NetworkStatus> networkStatusProvider,
        Provider<CustomerAuthService> customerAuthServiceProvider) {
    return new RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory(fasciaConfigRepositoryProvider, networkStatusProvider, customerAuthServiceProvider);
  }

  public static CustomerAuthDataSource provideCustomerAuthDataSource(
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus,
      CustomerAuthService customerAuthService) {
    // A null result raises NullPointerException here.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCustomerAuthDataSource(fasciaConfigRepository, networkStatus, customerAuthService));
  }
}
