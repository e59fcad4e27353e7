package com.vallario.data.di;

import android.content.Context;

import providers.ProviderHelper;

import com.vallario.data.repositories.customer.CustomerDataStore;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory implements KeyFactory<CustomerDataStore> {
  private final KeyFactory<Context> contextProvider;

  public RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory(
        KeyFactory<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerDataStore get() {
    return provideCustomerDataStoreDefault(contextProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory create(
        KeyFactory<Context> contextProvider) {
    return new RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory(contextProvider);
  }

  public static CustomerDataStore provideCustomerDataStoreDefault(Context context) {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCustomerDataStoreDefault(context));
  }
}
