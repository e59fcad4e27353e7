package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.repositories.counties.CountiesDataStore;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideCountiesDataStoreFactory implements KeyFactory<CountiesDataStore> {
  public RemoteDataSourceModule_ProvideCountiesDataStoreFactory() {
  }

  @Override
  public CountiesDataStore get() {
    return provideCountiesDataStore();
  }

  public static RemoteDataSourceModule_ProvideCountiesDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountiesDataStore provideCountiesDataStore() {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCountiesDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideCountiesDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideCountiesDataStoreFactory();
  }
}
