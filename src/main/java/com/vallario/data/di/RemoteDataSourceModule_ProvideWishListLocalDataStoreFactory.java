/*
 * Supplies a WishListLocalDataStore built from an Android Context and a WishListRemoteDataStore
 * through provideWishListLocalDataStore on the RemoteDataSourceModule singleton. The local store
 * therefore depends on a remote store supplied by its own provider. Both providers are resolved
 * lazily in get(), context first, and the module result is null-checked.
 */
package com.vallario.data.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore;
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory implements Factory<WishListLocalDataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<WishListRemoteDataStore> wishListRemoteDataStoreProvider;

  public RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory(
      Provider<Context> contextProvider,
      Provider<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    this.contextProvider = contextProvider;
    this.wishListRemoteDataStoreProvider = wishListRemoteDataStoreProvider;
  }

  /**
   * Every call fetches both dependencies afresh and asks the module again; if the remote store
   * provider throws, the module method is never reached.
   */
  @Override
  public WishListLocalDataStore get() {
    return provideWishListLocalDataStore(contextProvider.get(), wishListRemoteDataStoreProvider.get());
  }

  public static RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory create(
      Provider<Context> contextProvider,
      Provider<WishListRemoteDataStore> wishListRemoteDataStoreProvider) {
    return new RemoteDataSourceModule_ProvideWishListLocalDataStoreFactory(contextProvider, wishListRemoteDataStoreProvider);
  }

  public static WishListLocalDataStore provideWishListLocalDataStore(Context context,
      WishListRemoteDataStore wishListRemoteDataStore) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideWishListLocalDataStore(context, wishListRemoteDataStore));
  }
}
