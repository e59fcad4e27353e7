package com.vallario.data.di;

import au.d_2;

import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore;

import su.a_2;

public final class RemoteDataSourceModule_ProvideWishListRemoteDataStoreFactory implements a_2<WishListRemoteDataStore> {
  @Override
  public WishListRemoteDataStore get() {
    return provideWishListRemoteDataStore();
  }

  public static RemoteDataSourceModule_ProvideWishListRemoteDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WishListRemoteDataStore provideWishListRemoteDataStore() {
    return d_2.d(RemoteDataSourceModule.INSTANCE.provideWishListRemoteDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideWishListRemoteDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideWishListRemoteDataStoreFactory();
  }
}
