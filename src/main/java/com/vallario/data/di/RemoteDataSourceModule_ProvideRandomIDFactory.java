package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.common.RandomIDGenerator;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideRandomIDFactory implements KeyFactory {
  @Override
  public RandomIDGenerator get() {
    return provideRandomID();
  }

  public static RemoteDataSourceModule_ProvideRandomIDFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RandomIDGenerator provideRandomID() {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideRandomID());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideRandomIDFactory INSTANCE = new RemoteDataSourceModule_ProvideRandomIDFactory();
  }
}
