package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.OrdersService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.order.OrdersDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideOrdersDataSourceFactory implements KeyFactory {
  private final KeyFactory<NetworkStatus> networkStatusProvider;

  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final KeyFactory<OrdersService> ordersServiceProvider;

  public RemoteDataSourceModule_ProvideOrdersDataSourceFactory(
      KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<OrdersService> ordersServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.ordersServiceProvider = ordersServiceProvider;
  }

  @Override
  public OrdersDataSource get() {
    return provideOrdersDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), ordersServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideOrdersDataSourceFactory create(
      KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<OrdersService> ordersServiceProvider) {
    return new RemoteDataSourceModule_ProvideOrdersDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, ordersServiceProvider);
  }

  public static OrdersDataSource provideOrdersDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, OrdersService ordersService) {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideOrdersDataSource(networkStatus, fasciaConfigRepository, ordersService));
  }
}
