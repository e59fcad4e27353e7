/*
 * Supplies a CartRepository from a CartDataSource and a CartDataStore, each taken from its
 * provider and passed in that order to RepositoryModule.INSTANCE.provideCartRepository. The
 * constructor and create only keep the two providers, so building the factory has no side effects.
 * All work happens in get, which repeats the lookups and the module call each time.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.cart.CartDataSource;
import com.vallario.data.repositories.cart.CartDataStore;
import com.vallario.domain.repositories.CartRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideCartRepositoryFactory implements Factory<CartRepository> {
  private final Provider<CartDataSource> cartDataSourceProvider;

  private final Provider<CartDataStore> cartDataStoreProvider;

  public RepositoryModule_ProvideCartRepositoryFactory(
      Provider<CartDataSource> cartDataSourceProvider,
      Provider<CartDataStore> cartDataStoreProvider) {
    this.cartDataSourceProvider = cartDataSourceProvider;
    this.cartDataStoreProvider = cartDataStoreProvider;
  }

  public static RepositoryModule_ProvideCartRepositoryFactory create(
      Provider<CartDataSource> cartDataSourceProvider,
      Provider<CartDataStore> cartDataStoreProvider) {
    return new RepositoryModule_ProvideCartRepositoryFactory(cartDataSourceProvider, cartDataStoreProvider);
  }

  /**
   * Wraps the module result in a null check that throws NullPointerException, keeping null out of
   * the graph.
   */
  public static CartRepository provideCartRepository(CartDataSource cartDataSource,
      CartDataStore cartDataStore) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideCartRepository(cartDataSource, cartDataStore));
  }

  @Override
  public CartRepository get() {
    // Java evaluates the arguments left to right, so the data source is obtained before the store.
    return provideCartRepository(cartDataSourceProvider.get(), cartDataStoreProvider.get());
  }
}
