/*
 * Serves a CountiesDataStore that RemoteDataSourceModule.INSTANCE builds with no arguments, via
 * one shared factory.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.counties.CountiesDataStore;

import dagger.internal.Factory;

public final class RemoteDataSourceModule_ProvideCountiesDataStoreFactory implements Factory<CountiesDataStore> {
  public RemoteDataSourceModule_ProvideCountiesDataStoreFactory() {
  }

  @Override
  public CountiesDataStore get() {
    return provideCountiesDataStore();
  }

  public static RemoteDataSourceModule_ProvideCountiesDataStoreFactory create() {
    // Returns the holder's single instance. The JVM sets it up once on first access, so all
    // callers share one factory.
    return InstanceHolder.INSTANCE;
  }

  public static CountiesDataStore provideCountiesDataStore() {
    // A null from the module fails fast as a NullPointerException.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCountiesDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideCountiesDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideCountiesDataStoreFactory();
  }
}
