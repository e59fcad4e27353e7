package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.rendavo.RendavoDataStore;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideRendavoDataStoreFactory implements KeyFactory {
  @Override
  public RendavoDataStore get() {
    return provideRendavoDataStore();
  }

  public static RemoteDataSourceModule_ProvideRendavoDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RendavoDataStore provideRendavoDataStore() {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideRendavoDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideRendavoDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideRendavoDataStoreFactory();
  }
}
