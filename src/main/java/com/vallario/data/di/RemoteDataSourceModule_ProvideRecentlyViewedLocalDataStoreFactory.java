package com.vallario.data.di;

import android.content.Context;

import checks.ProviderHelper;

import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideRecentlyViewedLocalDataStoreFactory implements KeyFactory {
  private final KeyFactory<Context> contextProvider;

  public RemoteDataSourceModule_ProvideRecentlyViewedLocalDataStoreFactory(
      KeyFactory<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentlyViewedDataStore get() {
    return provideRecentlyViewedLocalDataStore(contextProvider.get());
  }

  public static RemoteDataSourceModule_ProvideRecentlyViewedLocalDataStoreFactory create(
      KeyFactory<Context> contextProvider) {
    return new RemoteDataSourceModule_ProvideRecentlyViewedLocalDataStoreFactory(contextProvider);
  }

  public static RecentlyViewedDataStore provideRecentlyViewedLocalDataStore(Context context) {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideRecentlyViewedLocalDataStore(context));
  }
}
