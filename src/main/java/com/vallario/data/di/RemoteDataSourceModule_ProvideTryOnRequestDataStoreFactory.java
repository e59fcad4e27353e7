package com.vallario.data.di;

import android.content.Context;

import au.d_2;

import com.vallario.data.common.UniqueUserIDGenerator;
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataStore;

import su.a_2;

public final class RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory implements a_2<TryOnRequestDataStore> {
  private final a_2<Context> contextProvider;

  private final a_2<UniqueUserIDGenerator> randomUUidGeneratorProvider;

  public RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory(
      a_2<Context> contextProvider,
      a_2<UniqueUserIDGenerator> randomUUidGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.randomUUidGeneratorProvider = randomUUidGeneratorProvider;
  }

  @Override
  public TryOnRequestDataStore get() {
    return provideTryOnRequestDataStore(contextProvider.get(), randomUUidGeneratorProvider.get());
  }

  public static RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory create(
      a_2<Context> contextProvider,
      a_2<UniqueUserIDGenerator> randomUUidGeneratorProvider) {
    return new RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory(contextProvider, randomUUidGeneratorProvider);
  }

  public static TryOnRequestDataStore provideTryOnRequestDataStore(Context context,
      UniqueUserIDGenerator randomUUidGenerator) {
    return d_2.d(RemoteDataSourceModule.INSTANCE.provideTryOnRequestDataStore(context, randomUUidGenerator));
  }
}
