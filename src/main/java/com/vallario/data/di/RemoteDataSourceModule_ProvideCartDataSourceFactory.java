package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.CartService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.cart.CartDataSource;
import com.vallario.domain.repositories.AppConfigRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.vallario.domain.repositories.FasciaConfigRepository;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideCartDataSourceFactory implements KeyFactory<CartDataSource> {
  private final KeyFactory<NetworkStatus> networkStatusProvider;
  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;
  private final KeyFactory<CustomerRepository> customerRepositoryProvider;
  private final KeyFactory<CartService> cartServiceProvider;
  private final KeyFactory<AppConfigRepository> appConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideCartDataSourceFactory(
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<CustomerRepository> customerRepositoryProvider,
        KeyFactory<CartService> cartServiceProvider,
        KeyFactory<AppConfigRepository> appConfigRepositoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public CartDataSource get() {
    return provideCartDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), customerRepositoryProvider.get(), cartServiceProvider.get(), appConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCartDataSourceFactory create(
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<CustomerRepository> customerRepositoryProvider,
        KeyFactory<CartService> cartServiceProvider,
        KeyFactory<AppConfigRepository> appConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideCartDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, customerRepositoryProvider, cartServiceProvider, appConfigRepositoryProvider);
  }

  public static CartDataSource provideCartDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, CustomerRepository customerRepository,
      CartService cartService, AppConfigRepository appConfigRepository) {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCartDataSource(networkStatus, fasciaConfigRepository, customerRepository, cartService, appConfigRepository));
  }
}
