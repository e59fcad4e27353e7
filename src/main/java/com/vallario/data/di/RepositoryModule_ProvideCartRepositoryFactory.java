package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.cart.CartDataSource;
import com.vallario.data.repositories.cart.CartDataStore;
import com.vallario.domain.repositories.CartRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideCartRepositoryFactory implements KeyFactory<CartRepository> {
  private final KeyFactory<CartDataSource> cartDataSourceProvider;

  private final KeyFactory<CartDataStore> cartDataStoreProvider;

  public RepositoryModule_ProvideCartRepositoryFactory(
      KeyFactory<CartDataSource> cartDataSourceProvider,
      KeyFactory<CartDataStore> cartDataStoreProvider) {
    this.cartDataSourceProvider = cartDataSourceProvider;
    this.cartDataStoreProvider = cartDataStoreProvider;
  }

  public static RepositoryModule_ProvideCartRepositoryFactory create(
      KeyFactory<CartDataSource> cartDataSourceProvider,
      KeyFactory<CartDataStore> cartDataStoreProvider) {
    return new RepositoryModule_ProvideCartRepositoryFactory(cartDataSourceProvider, cartDataStoreProvider);
  }

  public static CartRepository provideCartRepository(CartDataSource cartDataSource,
      CartDataStore cartDataStore) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideCartRepository(cartDataSource, cartDataStore));
  }

  @Override
  public CartRepository get() {
    return provideCartRepository(cartDataSourceProvider.get(), cartDataStoreProvider.get());
  }
}
