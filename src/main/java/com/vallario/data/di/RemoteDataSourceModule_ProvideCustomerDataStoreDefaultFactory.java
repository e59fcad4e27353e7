/*
 * Gives the graph the default CustomerDataStore, which RemoteDataSourceModule.INSTANCE builds from
 * an Android Context taken from a provider.
 */
package com.vallario.data.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.customer.CustomerDataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory implements Factory<CustomerDataStore> {
  private final Provider<Context> contextProvider;

  public RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory(
        Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerDataStore get() {
    // The Context is looked up on each call, and the module is called again each time. No store is
    // kept here.
    return provideCustomerDataStoreDefault(contextProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory create(
        Provider<Context> contextProvider) {
    return new RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory(contextProvider);
  }

  public static CustomerDataStore provideCustomerDataStoreDefault(Context context) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCustomerDataStoreDefault(context));
  }
}
