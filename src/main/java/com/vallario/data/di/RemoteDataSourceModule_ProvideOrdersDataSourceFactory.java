/*
 * Builds an OrdersDataSource from the network status, the fascia configuration repository and the
 * orders service. get() resolves each stored Provider and forwards the values through the static
 * provide method to the module's shared INSTANCE, rejecting a null result. No value is stored
 * between calls, so each get() asks the module afresh.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.OrdersService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.order.OrdersDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideOrdersDataSourceFactory implements Factory {
  /**
   * The Providers are kept unresolved so that building the factory does not build the services
   * behind them.
   */
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<OrdersService> ordersServiceProvider;

  public RemoteDataSourceModule_ProvideOrdersDataSourceFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<OrdersService> ordersServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.ordersServiceProvider = ordersServiceProvider;
  }

  @Override
  public OrdersDataSource get() {
    // Each call resolves all three Providers, left to right, before the module method runs.
    return provideOrdersDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), ordersServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideOrdersDataSourceFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<OrdersService> ordersServiceProvider) {
    // A new factory for each call. The caller owns and reuses it.
    return new RemoteDataSourceModule_ProvideOrdersDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, ordersServiceProvider);
  }

  public static OrdersDataSource provideOrdersDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, OrdersService ordersService) {
    // Throws NullPointerException if the module returns null, so a missing OrdersDataSource fails
    // at injection.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideOrdersDataSource(networkStatus, fasciaConfigRepository, ordersService));
  }
}
