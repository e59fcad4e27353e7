package com.vallario.data.di;

import android.content.Context;

import au.d_2;

import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore;
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore;

import su.a_2;

public final class RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory implements a_2<WishListLocalDataStore> {
  private final a_2<Context> contextProvider;

  private final a_2<WishListRemoteDataStore> wishListRemoteDataStoreProvider;

  public RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory(
      a_2<Context> contextProvider,
      a_2<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.wishListRemoteDataStoreProvider = wishListRemoteDataStoreProvider;
  }

  @Override
  public WishListLocalDataStore get() {
    return provideWishListLocalDataStore(contextProvider.get(), wishListRemoteDataStoreProvider.get());
  }

  public static RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory create(
      a_2<Context> contextProvider,
      a_2<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    return new RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory(contextProvider, wishListRemoteDataStoreProvider);
  }

  public static WishListLocalDataStore provideWishListLocalDataStore(Context context,
      WishListRemoteDataStore wishListRemoteDataStore) {
    return d_2.d(RemoteDataSourceModule.INSTANCE.provideWishListLocalDataStore(context, wishListRemoteDataStore));
  }
}
