/*
 * Supplies a StoresDataStore built from an Android Context and a DistanceCalculator via
 * provideStoresLocalDataStore on the RemoteDataSourceModule singleton. Neither a network status
 * nor a service is involved. Both providers are resolved only inside get(), context first, and the
 * static provide method guards against a null module result.
 */
package com.vallario.data.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.vallario.data.common.DistanceCalculator;
import com.vallario.data.repositories.stores.StoresDataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideStoresLocalDataStoreFactory implements Factory<StoresDataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<DistanceCalculator> distanceCalculatorProvider;

  public RemoteDataSourceModule_ProvideStoresLocalDataStoreFactory(
      Provider<Context> contextProvider,
      Provider<DistanceCalculator> distanceCalculatorProvider) {
    this.contextProvider = contextProvider;
    this.distanceCalculatorProvider = distanceCalculatorProvider;
  }

  /**
   * Each call fetches both dependencies again and calls the module again, so this factory itself
   * shares nothing between calls.
   */
  @Override
  public StoresDataStore get() {
    return provideStoresLocalDataStore(contextProvider.get(), distanceCalculatorProvider.get());
  }

  public static RemoteDataSourceModule_ProvideStoresLocalDataStoreFactory create(
      Provider<Context> contextProvider,
      Provider<DistanceCalculator> distanceCalculatorProvider) {
    return new RemoteDataSourceModule_ProvideStoresLocalDataStoreFactory(contextProvider, distanceCalculatorProvider);
  }

  public static StoresDataStore provideStoresLocalDataStore(Context context,
      DistanceCalculator distanceCalculator) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideStoresLocalDataStore(context, distanceCalculator));
  }
}
