package com.vallario.data.di;

import android.content.Context;

import providers.ProviderHelper;

import com.vallario.data.repositories.cart.CartDataStore;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideCartDataStoreFactory implements KeyFactory<CartDataStore> {
  private final KeyFactory<Context> contextProvider;

  public RemoteDataSourceModule_ProvideCartDataStoreFactory(
        KeyFactory<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CartDataStore get() {
    return provideCartDataStore(contextProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCartDataStoreFactory create(
        KeyFactory<Context> contextProvider) {
    return new RemoteDataSourceModule_ProvideCartDataStoreFactory(contextProvider);
  }

  public static CartDataStore provideCartDataStore(Context context) {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCartDataStore(context));
  }
}
