package com.vallario.data.di;

import helpers.ProviderHelper;

import com.vallario.data.repositories.wishlist.WishListDataSource;
import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore;
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore;
import com.vallario.domain.repositories.WishListRepository;

import inject.NetworkModule2;

public final class RepositoryModule_ProvideWishListRepositoryFactory implements NetworkModule2<WishListRepository> {
  private final NetworkModule2<WishListDataSource> wishListDataSourceProvider;

  private final NetworkModule2<WishListLocalDataStore> wishListLocalDataStoreProvider;

  private final NetworkModule2<WishListRemoteDataStore> wishListRemoteDataStoreProvider;

  public RepositoryModule_ProvideWishListRepositoryFactory(
      NetworkModule2<WishListDataSource> wishListDataSourceProvider,
      NetworkModule2<WishListLocalDataStore> wishListLocalDataStoreProvider,
      NetworkModule2<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    this.wishListDataSourceProvider = wishListDataSourceProvider;
    this.wishListLocalDataStoreProvider = wishListLocalDataStoreProvider;
    this.wishListRemoteDataStoreProvider = wishListRemoteDataStoreProvider;
  }

  @Override
  public WishListRepository get() {
    return provideWishListRepository(wishListDataSourceProvider.get(), wishListLocalDataStoreProvider.get(), wishListRemoteDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideWishListRepositoryFactory create(
      NetworkModule2<WishListDataSource> wishListDataSourceProvider,
      NetworkModule2<WishListLocalDataStore> wishListLocalDataStoreProvider,
      NetworkModule2<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    return new RepositoryModule_ProvideWishListRepositoryFactory(wishListDataSourceProvider, wishListLocalDataStoreProvider, wishListRemoteDataStoreProvider);
  }

  public static WishListRepository provideWishListRepository(
      WishListDataSource wishListDataSource, WishListLocalDataStore wishListLocalDataStore,
      WishListRemoteDataStore wishListRemoteDataStore) {
    return ProviderHelper.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideWishListRepository(wishListDataSource, wishListLocalDataStore, wishListRemoteDataStore));
  }
}
