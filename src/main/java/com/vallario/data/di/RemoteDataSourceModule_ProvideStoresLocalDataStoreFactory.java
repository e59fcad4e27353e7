package com.vallario.data.di;

import android.content.Context;

import au.d_2;

import com.vallario.data.common.DistanceCalculator;
import com.vallario.data.repositories.stores.StoresDataStore;

import su.a_2;

public final class RemoteDataSourceModule_ProvideStoresLocalDataStoreFactory implements a_2<StoresDataStore> {
  private final a_2<Context> contextProvider;

  private final a_2<DistanceCalculator> distanceCalculatorProvider;

  public RemoteDataSourceModule_ProvideStoresLocalDataStoreFactory(
      a_2<Context> contextProvider,
      a_2<DistanceCalculator> distanceCalculatorProvider) {
    this.contextProvider = contextProvider;
    this.distanceCalculatorProvider = distanceCalculatorProvider;
  }

  @Override
  public StoresDataStore get() {
    return provideStoresLocalDataStore(contextProvider.get(), distanceCalculatorProvider.get());
  }

  public static RemoteDataSourceModule_ProvideStoresLocalDataStoreFactory create(
      a_2<Context> contextProvider,
      a_2<DistanceCalculator> distanceCalculatorProvider) {
    return new RemoteDataSourceModule_ProvideStoresLocalDataStoreFactory(contextProvider, distanceCalculatorProvider);
  }

  public static StoresDataStore provideStoresLocalDataStore(Context context,
      DistanceCalculator distanceCalculator) {
    return d_2.d(RemoteDataSourceModule.INSTANCE.provideStoresLocalDataStore(context, distanceCalculator));
  }
}
