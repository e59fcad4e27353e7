/*
 * Builds StoresDataStoreDefault for Dagger from an Android Context provider and a
 * DistanceCalculator provider. Both are resolved only when get() runs, so each call builds a new
 * store. create() wraps the providers into a new factory, and newInstance() takes ready objects.
 */
package com.vallario.data.repositories.stores;

import android.content.Context;

import com.vallario.data.common.DistanceCalculator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoresDataStoreDefault_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<DistanceCalculator> distanceCalculatorProvider;

  public StoresDataStoreDefault_Factory(Provider<Context> contextProvider,
      Provider<DistanceCalculator> distanceCalculatorProvider) {
    this.contextProvider = contextProvider;
    this.distanceCalculatorProvider = distanceCalculatorProvider;
  }

  @Override
  public StoresDataStoreDefault get() {
    // The Context comes first and the calculator second, matching the constructor order that
    // newInstance uses.
    return newInstance(contextProvider.get(), distanceCalculatorProvider.get());
  }

  public static StoresDataStoreDefault_Factory create(Provider<Context> contextProvider,
      Provider<DistanceCalculator> distanceCalculatorProvider) {
    return new StoresDataStoreDefault_Factory(contextProvider, distanceCalculatorProvider);
  }

  public static StoresDataStoreDefault newInstance(Context context,
      DistanceCalculator distanceCalculator) {
    return new StoresDataStoreDefault(context, distanceCalculator);
  }
}
