/*
 * Supplies a WishListRepository from three dependencies: a WishListDataSource, a
 * WishListLocalDataStore and a WishListRemoteDataStore. On each call, get() resolves each provider
 * once, in that order, and passes the instances to the static provideWishListRepository, which
 * delegates to RepositoryModule.INSTANCE. A null result from the module becomes a
 * NullPointerException, so the classes that receive the repository never see null.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.wishlist.WishListDataSource;
import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore;
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore;
import com.vallario.domain.repositories.WishListRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideWishListRepositoryFactory implements Factory<WishListRepository> {
  private final Provider<WishListDataSource> wishListDataSourceProvider;

  private final Provider<WishListLocalDataStore> wishListLocalDataStoreProvider;

  private final Provider<WishListRemoteDataStore> wishListRemoteDataStoreProvider;

  /**
   * The three providers are stored as given and are only dereferenced inside get(), so a null
   * provider fails there and not here.
   */
  public RepositoryModule_ProvideWishListRepositoryFactory(
      Provider<WishListDataSource> wishListDataSourceProvider,
      Provider<WishListLocalDataStore> wishListLocalDataStoreProvider,
      Provider<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    this.wishListDataSourceProvider = wishListDataSourceProvider;
    this.wishListLocalDataStoreProvider = wishListLocalDataStoreProvider;
    this.wishListRemoteDataStoreProvider = wishListRemoteDataStoreProvider;
  }

  @Override
  public WishListRepository get() {
    // The order matches the module method's parameters: source, then local store, then remote
    // store. Because all three types differ, swapping any two arguments would not compile.
    return provideWishListRepository(wishListDataSourceProvider.get(), wishListLocalDataStoreProvider.get(), wishListRemoteDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideWishListRepositoryFactory create(
      Provider<WishListDataSource> wishListDataSourceProvider,
      Provider<WishListLocalDataStore> wishListLocalDataStoreProvider,
      Provider<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    return new RepositoryModule_ProvideWishListRepositoryFactory(wishListDataSourceProvider, wishListLocalDataStoreProvider, wishListRemoteDataStoreProvider);
  }

  public static WishListRepository provideWishListRepository(
      WishListDataSource wishListDataSource, WishListLocalDataStore wishListLocalDataStore,
      WishListRemoteDataStore wishListRemoteDataStore) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideWishListRepository(wishListDataSource, wishListLocalDataStore, wishListRemoteDataStore));
  }
}
