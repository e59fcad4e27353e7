/*
 * Supplies the GetTheLookDataStore binding by calling the module's shared INSTANCE. It takes no
 * inputs, so create() hands every caller the same factory object, which is kept in a nested holder
 * class.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.getthelook.GetTheLookDataStore;

import dagger.internal.Factory;

public final class RemoteDataSourceModule_ProvideGetTheLookDataStoreFactory implements Factory {
  @Override
  public GetTheLookDataStore get() {
    return provideGetTheLookDataStore();
  }

  public static RemoteDataSourceModule_ProvideGetTheLookDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetTheLookDataStore provideGetTheLookDataStore() {
    // Throws NullPointerException if the module method returns null, so the failure shows up when
    // the value is injected rather than when it is first used.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideGetTheLookDataStore());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this nested class only on the first call to create(), and only once, so
     * this single factory is built lazily.
     */
    private static final RemoteDataSourceModule_ProvideGetTheLookDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideGetTheLookDataStoreFactory();
  }
}
