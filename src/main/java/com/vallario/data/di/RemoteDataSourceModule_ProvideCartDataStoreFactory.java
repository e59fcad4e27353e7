/*
 * Gives the graph a CartDataStore built by RemoteDataSourceModule.INSTANCE from an Android
 * Context. The Context is resolved from its provider on each get() call.
 */
package com.vallario.data.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.cart.CartDataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideCartDataStoreFactory implements Factory<CartDataStore> {
  private final Provider<Context> contextProvider;

  public RemoteDataSourceModule_ProvideCartDataStoreFactory(
        Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CartDataStore get() {
    return provideCartDataStore(contextProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCartDataStoreFactory create(
        Provider<Context> contextProvider) {
    return new RemoteDataSourceModule_ProvideCartDataStoreFactory(contextProvider);
  }

  public static CartDataStore provideCartDataStore(Context context) {
    // Preconditions.checkNotNull turns a null store from the module into a NullPointerException
    // rather than passing null on.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCartDataStore(context));
  }
}
