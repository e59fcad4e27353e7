package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.repositories.brands.BrandDataStore;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideBrandDataStoreFactory implements KeyFactory<BrandDataStore> {
  public RemoteDataSourceModule_ProvideBrandDataStoreFactory() {
  }

  @Override
  public BrandDataStore get() {
    return provideBrandDataStore();
  }

  public static RemoteDataSourceModule_ProvideBrandDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrandDataStore provideBrandDataStore() {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideBrandDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideBrandDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideBrandDataStoreFactory();
  }
}
