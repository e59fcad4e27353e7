/*
 * Supplies a RecentlyViewedDataStore built from an Android Context. get() resolves the Context
 * Provider and passes the Context through the static provide method to the module's shared
 * INSTANCE, rejecting a null result. Each call goes back to the module.
 */
package com.vallario.data.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideRecentlyViewedLocalDataStoreFactory implements Factory {
  private final Provider<Context> contextProvider;

  public RemoteDataSourceModule_ProvideRecentlyViewedLocalDataStoreFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentlyViewedDataStore get() {
    // The Context is resolved again on every call instead of being kept in the factory.
    return provideRecentlyViewedLocalDataStore(contextProvider.get());
  }

  public static RemoteDataSourceModule_ProvideRecentlyViewedLocalDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new RemoteDataSourceModule_ProvideRecentlyViewedLocalDataStoreFactory(contextProvider);
  }

  public static RecentlyViewedDataStore provideRecentlyViewedLocalDataStore(Context context) {
    // Throws NullPointerException if the module returns null for the recently viewed store.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideRecentlyViewedLocalDataStore(context));
  }
}
