package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.common.DistanceCalculator;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideDistanceCalculatorFactory implements KeyFactory<DistanceCalculator> {
  public RemoteDataSourceModule_ProvideDistanceCalculatorFactory() {
  }

  @Override
  public DistanceCalculator get() {
    return provideDistanceCalculator();
  }

  public static RemoteDataSourceModule_ProvideDistanceCalculatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DistanceCalculator provideDistanceCalculator() {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideDistanceCalculator());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideDistanceCalculatorFactory INSTANCE = new RemoteDataSourceModule_ProvideDistanceCalculatorFactory();
  }
}
