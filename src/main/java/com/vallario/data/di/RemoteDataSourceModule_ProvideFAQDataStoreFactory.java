package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.repositories.faq.FAQDataStore;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideFAQDataStoreFactory implements KeyFactory<FAQDataStore> {
  public RemoteDataSourceModule_ProvideFAQDataStoreFactory() {
  }

  @Override
  public FAQDataStore get() {
    return provideFAQDataStore();
  }

  public static RemoteDataSourceModule_ProvideFAQDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FAQDataStore provideFAQDataStore() {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideFAQDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideFAQDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideFAQDataStoreFactory();
  }
}
