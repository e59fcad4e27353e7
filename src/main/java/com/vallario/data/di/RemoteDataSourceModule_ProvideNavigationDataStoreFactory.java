/*
 * Supplies the NavigationDataStore binding from the module's shared INSTANCE without any inputs.
 * create() always returns the one lazily built factory kept in the nested holder.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.navigation.NavigationDataStore;

import dagger.internal.Factory;

public final class RemoteDataSourceModule_ProvideNavigationDataStoreFactory implements Factory {
  @Override
  public NavigationDataStore get() {
    return provideNavigationDataStore();
  }

  public static RemoteDataSourceModule_ProvideNavigationDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationDataStore provideNavigationDataStore() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideNavigationDataStore());
  }

  private static final class InstanceHolder {
    /**
     * Built on the first create() call through class initialization, which the JVM runs once.
     */
    private static final RemoteDataSourceModule_ProvideNavigationDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideNavigationDataStoreFactory();
  }
}
