package com.vallario.data.di;

import android.content.Context;

import checks.ProviderHelper;

import com.vallario.data.repositories.livesearch.LiveSearchLocalDataStore;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideLiveSearchLocalDataStoreFactory implements KeyFactory {
  private final KeyFactory<Context> contextProvider;

  public RemoteDataSourceModule_ProvideLiveSearchLocalDataStoreFactory(
      KeyFactory<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveSearchLocalDataStore get() {
    return provideLiveSearchLocalDataStore(contextProvider.get());
  }

  public static RemoteDataSourceModule_ProvideLiveSearchLocalDataStoreFactory create(
      KeyFactory<Context> contextProvider) {
    return new RemoteDataSourceModule_ProvideLiveSearchLocalDataStoreFactory(contextProvider);
  }

  public static LiveSearchLocalDataStore provideLiveSearchLocalDataStore(Context context) {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideLiveSearchLocalDataStore(context));
  }
}
