/*
 * Supplies a LiveSearchLocalDataStore built from an Android Context. get() resolves the Context
 * Provider and passes the Context through the static provide method to the module's shared
 * INSTANCE, which must not return null. Each call goes back to the module.
 */
package com.vallario.data.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.livesearch.LiveSearchLocalDataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideLiveSearchLocalDataStoreFactory implements Factory {
  private final Provider<Context> contextProvider;

  public RemoteDataSourceModule_ProvideLiveSearchLocalDataStoreFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveSearchLocalDataStore get() {
    // The Context is fetched on every call, not captured when the factory is built.
    return provideLiveSearchLocalDataStore(contextProvider.get());
  }

  public static RemoteDataSourceModule_ProvideLiveSearchLocalDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new RemoteDataSourceModule_ProvideLiveSearchLocalDataStoreFactory(contextProvider);
  }

  public static LiveSearchLocalDataStore provideLiveSearchLocalDataStore(Context context) {
    // Throws NullPointerException if the module returns null for this local store.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideLiveSearchLocalDataStore(context));
  }
}
