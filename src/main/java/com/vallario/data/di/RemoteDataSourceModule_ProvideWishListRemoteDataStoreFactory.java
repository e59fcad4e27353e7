/*
 * Supplies a WishListRemoteDataStore by calling the no-argument provideWishListRemoteDataStore on
 * the RemoteDataSourceModule singleton; it needs no dependencies.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore;

import dagger.internal.Factory;

public final class RemoteDataSourceModule_ProvideWishListRemoteDataStoreFactory implements Factory<WishListRemoteDataStore> {
  @Override
  public WishListRemoteDataStore get() {
    return provideWishListRemoteDataStore();
  }

  /**
   * Always returns the single shared factory from InstanceHolder, since the factory carries no
   * state.
   */
  public static RemoteDataSourceModule_ProvideWishListRemoteDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WishListRemoteDataStore provideWishListRemoteDataStore() {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideWishListRemoteDataStore());
  }

  /**
   * The JVM initialises this holder on first access only, so the shared factory is created lazily
   * and once.
   */
  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideWishListRemoteDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideWishListRemoteDataStoreFactory();
  }
}
