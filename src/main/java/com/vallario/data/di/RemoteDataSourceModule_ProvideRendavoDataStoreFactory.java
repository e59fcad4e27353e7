/*
 * Supplies the RendavoDataStore binding from the module's shared INSTANCE with no inputs. create()
 * hands out the single factory kept in the nested holder.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.rendavo.RendavoDataStore;

import dagger.internal.Factory;

public final class RemoteDataSourceModule_ProvideRendavoDataStoreFactory implements Factory {
  @Override
  public RendavoDataStore get() {
    return provideRendavoDataStore();
  }

  public static RemoteDataSourceModule_ProvideRendavoDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RendavoDataStore provideRendavoDataStore() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideRendavoDataStore());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily, on the first create() call, when the JVM initializes this class, which happens
     * once.
     */
    private static final RemoteDataSourceModule_ProvideRendavoDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideRendavoDataStoreFactory();
  }
}
