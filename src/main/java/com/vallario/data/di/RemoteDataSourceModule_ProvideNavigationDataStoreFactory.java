package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.navigation.NavigationDataStore;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideNavigationDataStoreFactory implements KeyFactory {
  @Override
  public NavigationDataStore get() {
    return provideNavigationDataStore();
  }

  public static RemoteDataSourceModule_ProvideNavigationDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationDataStore provideNavigationDataStore() {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideNavigationDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideNavigationDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideNavigationDataStoreFactory();
  }
}
