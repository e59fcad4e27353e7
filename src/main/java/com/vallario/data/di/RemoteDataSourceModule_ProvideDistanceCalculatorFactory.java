/*
 * Provides a DistanceCalculator built by RemoteDataSourceModule.INSTANCE, which needs no inputs,
 * so one factory with no fields serves every request.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.common.DistanceCalculator;

import dagger.internal.Factory;

public final class RemoteDataSourceModule_ProvideDistanceCalculatorFactory implements Factory<DistanceCalculator> {
  public RemoteDataSourceModule_ProvideDistanceCalculatorFactory() {
  }

  @Override
  public DistanceCalculator get() {
    return provideDistanceCalculator();
  }

  public static RemoteDataSourceModule_ProvideDistanceCalculatorFactory create() {
    // The JVM initializes the holder class once on first use, so create() always returns the same
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static DistanceCalculator provideDistanceCalculator() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideDistanceCalculator());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideDistanceCalculatorFactory INSTANCE = new RemoteDataSourceModule_ProvideDistanceCalculatorFactory();
  }
}
