/*
 * Hands out an FAQDataStore that RemoteDataSourceModule.INSTANCE creates without arguments, behind
 * one shared factory.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.faq.FAQDataStore;

import dagger.internal.Factory;

public final class RemoteDataSourceModule_ProvideFAQDataStoreFactory implements Factory<FAQDataStore> {
  public RemoteDataSourceModule_ProvideFAQDataStoreFactory() {
  }

  @Override
  public FAQDataStore get() {
    return provideFAQDataStore();
  }

  public static RemoteDataSourceModule_ProvideFAQDataStoreFactory create() {
    // The JVM initializes the holder once, on first access, so every create() call gets the same
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static FAQDataStore provideFAQDataStore() {
    // A null store from the module raises NullPointerException.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideFAQDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideFAQDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideFAQDataStoreFactory();
  }
}
