package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.getthelook.GetTheLookDataStore;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideGetTheLookDataStoreFactory implements KeyFactory {
  @Override
  public GetTheLookDataStore get() {
    return provideGetTheLookDataStore();
  }

  public static RemoteDataSourceModule_ProvideGetTheLookDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetTheLookDataStore provideGetTheLookDataStore() {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideGetTheLookDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideGetTheLookDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideGetTheLookDataStoreFactory();
  }
}
