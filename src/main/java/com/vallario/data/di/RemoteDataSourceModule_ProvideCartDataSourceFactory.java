/*
 * Builds a CartDataSource from five dependencies: network status, fascia config, customer
 * repository, cart service and app config repository. Each is held as a Provider and only resolved
 * inside get(), which forwards the values to the static provideCartDataSource. That method calls
 * RemoteDataSourceModule.INSTANCE and rejects a null result. The constructor, create(), get() and
 * the static method all take the five values in the same order, so a change to the module method's
 * signature has to be mirrored in each of them.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.CartService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.cart.CartDataSource;
import com.vallario.domain.repositories.AppConfigRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideCartDataSourceFactory implements Factory<CartDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;
  private final Provider<CartService> cartServiceProvider;
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  /**
   * Only stores the providers. None is called here, so building the factory creates no
   * repositories or services.
   */
  public RemoteDataSourceModule_ProvideCartDataSourceFactory(
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<CustomerRepository> customerRepositoryProvider,
        Provider<CartService> cartServiceProvider,
        Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public CartDataSource get() {
    // Providers are asked left to right in parameter order, and all five are resolved on every
    // call.
    return provideCartDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), customerRepositoryProvider.get(), cartServiceProvider.get(), appConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCartDataSourceFactory create(
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<CustomerRepository> customerRepositoryProvider,
        Provider<CartService> cartServiceProvider,
        Provider<AppConfigRepository> appConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideCartDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, customerRepositoryProvider, cartServiceProvider, appConfigRepositoryProvider);
  }

  public static CartDataSource provideCartDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, CustomerRepository customerRepository,
      CartService cartService, AppConfigRepository appConfigRepository) {
    // A null from the module becomes a NullPointerException here, so injection fails at the point
    // of creation.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCartDataSource(networkStatus, fasciaConfigRepository, customerRepository, cartService, appConfigRepository));
  }
}
