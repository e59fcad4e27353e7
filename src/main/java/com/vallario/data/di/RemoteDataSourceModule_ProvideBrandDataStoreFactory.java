/*
 * Hands out a BrandDataStore made by RemoteDataSourceModule.INSTANCE, with no inputs, through a
 * single factory object.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.brands.BrandDataStore;

import dagger.internal.Factory;

public final class RemoteDataSourceModule_ProvideBrandDataStoreFactory implements Factory<BrandDataStore> {
  public RemoteDataSourceModule_ProvideBrandDataStoreFactory() {
  }

  @Override
  public BrandDataStore get() {
    return provideBrandDataStore();
  }

  public static RemoteDataSourceModule_ProvideBrandDataStoreFactory create() {
    // Every create() call returns the same factory, since the JVM initializes the holder class
    // only once, on its first use here.
    return InstanceHolder.INSTANCE;
  }

  public static BrandDataStore provideBrandDataStore() {
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideBrandDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideBrandDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideBrandDataStoreFactory();
  }
}
