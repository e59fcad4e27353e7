/*
 * Supplies the RandomIDGenerator binding from the module's shared INSTANCE with no inputs.
 * create() returns the one factory held by the nested holder class.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.common.RandomIDGenerator;

import dagger.internal.Factory;

public final class RemoteDataSourceModule_ProvideRandomIDFactory implements Factory {
  @Override
  public RandomIDGenerator get() {
    return provideRandomID();
  }

  public static RemoteDataSourceModule_ProvideRandomIDFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RandomIDGenerator provideRandomID() {
    // Throws NullPointerException if the module returns null for the generator.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideRandomID());
  }

  private static final class InstanceHolder {
    /**
     * Created once, on the first create() call, when the JVM initializes this holder.
     */
    private static final RemoteDataSourceModule_ProvideRandomIDFactory INSTANCE = new RemoteDataSourceModule_ProvideRandomIDFactory();
  }
}
