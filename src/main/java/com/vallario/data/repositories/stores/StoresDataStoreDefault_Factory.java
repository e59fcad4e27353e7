package com.vallario.data.repositories.stores;

import android.content.Context;

import com.vallario.data.common.DistanceCalculator;

import su.a_2;

public final class StoresDataStoreDefault_Factory implements a_2 {
  private final a_2<Context> contextProvider;

  private final a_2<DistanceCalculator> distanceCalculatorProvider;

  public StoresDataStoreDefault_Factory(a_2<Context> contextProvider,
      a_2<DistanceCalculator> distanceCalculatorProvider) {
    this.contextProvider = contextProvider;
    this.distanceCalculatorProvider = distanceCalculatorProvider;
  }

  @Override
  public StoresDataStoreDefault get() {
    return newInstance(contextProvider.get(), distanceCalculatorProvider.get());
  }

  public static StoresDataStoreDefault_Factory create(a_2<Context> contextProvider,
      a_2<DistanceCalculator> distanceCalculatorProvider) {
    return new StoresDataStoreDefault_Factory(contextProvider, distanceCalculatorProvider);
  }

  public static StoresDataStoreDefault newInstance(Context context,
      DistanceCalculator distanceCalculator) {
    return new StoresDataStoreDefault(context, distanceCalculator);
  }
}
