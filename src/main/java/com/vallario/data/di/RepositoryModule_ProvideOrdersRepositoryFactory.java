/*
 * Builds an OrdersRepository for Dagger's object graph by taking an OrdersDataSource from its
 * provider and passing it to RepositoryModule.INSTANCE.provideOrdersRepository. The wiring code
 * calls create once with the provider. Each later get() resolves the data source again and runs
 * the module method again, because this class caches nothing.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.order.OrdersDataSource;
import com.vallario.domain.repositories.OrdersRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideOrdersRepositoryFactory implements Factory<OrdersRepository> {
  private final Provider<OrdersDataSource> ordersDataSourceProvider;

  public RepositoryModule_ProvideOrdersRepositoryFactory(
      Provider<OrdersDataSource> ordersDataSourceProvider) {
    this.ordersDataSourceProvider = ordersDataSourceProvider;
  }

  @Override
  public OrdersRepository get() {
    return provideOrdersRepository(ordersDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideOrdersRepositoryFactory create(
      Provider<OrdersDataSource> ordersDataSourceProvider) {
    return new RepositoryModule_ProvideOrdersRepositoryFactory(ordersDataSourceProvider);
  }

  public static OrdersRepository provideOrdersRepository(OrdersDataSource ordersDataSource) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideOrdersRepository(ordersDataSource));
  }
}
