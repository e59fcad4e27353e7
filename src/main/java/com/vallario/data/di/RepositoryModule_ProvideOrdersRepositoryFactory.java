package com.vallario.data.di;

import helpers.ProviderHelper;

import com.vallario.data.repositories.order.OrdersDataSource;
import com.vallario.domain.repositories.OrdersRepository;

import inject.NetworkModule2;

public final class RepositoryModule_ProvideOrdersRepositoryFactory implements NetworkModule2<OrdersRepository> {
  private final NetworkModule2<OrdersDataSource> ordersDataSourceProvider;

  public RepositoryModule_ProvideOrdersRepositoryFactory(
      NetworkModule2<OrdersDataSource> ordersDataSourceProvider) {
    this.ordersDataSourceProvider = ordersDataSourceProvider;
  }

  @Override
  public OrdersRepository get() {
    return provideOrdersRepository(ordersDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideOrdersRepositoryFactory create(
      NetworkModule2<OrdersDataSource> ordersDataSourceProvider) {
    return new RepositoryModule_ProvideOrdersRepositoryFactory(ordersDataSourceProvider);
  }

  public static OrdersRepository provideOrdersRepository(OrdersDataSource ordersDataSource) {
    return ProviderHelper.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideOrdersRepository(ordersDataSource));
  }
}
