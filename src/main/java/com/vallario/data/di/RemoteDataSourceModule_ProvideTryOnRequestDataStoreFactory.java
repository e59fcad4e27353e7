/*
 * Supplies a TryOnRequestDataStore built from an Android Context and a UniqueUserIDGenerator
 * through provideTryOnRequestDataStore on the RemoteDataSourceModule singleton. The generator
 * provider is the only source of the ID generator handed to the module. Both providers are
 * resolved lazily in get(), context first.
 */
package com.vallario.data.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.vallario.data.common.UniqueUserIDGenerator;
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory implements Factory<TryOnRequestDataStore> {
  private final Provider<Context> contextProvider;

  /**
   * Holds a provider of UniqueUserIDGenerator under the name randomUUidGeneratorProvider.
   */
  private final Provider<UniqueUserIDGenerator> randomUUidGeneratorProvider;

  public RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory(
      Provider<Context> contextProvider,
      Provider<UniqueUserIDGenerator> randomUUidGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.randomUUidGeneratorProvider = randomUUidGeneratorProvider;
  }

  /**
   * Each call resolves both providers and calls the module again, so the data store is not cached
   * here.
   */
  @Override
  public TryOnRequestDataStore get() {
    return provideTryOnRequestDataStore(contextProvider.get(), randomUUidGeneratorProvider.get());
  }

  public static RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory create(
      Provider<Context> contextProvider,
      Provider<UniqueUserIDGenerator> randomUUidGeneratorProvider) {
    return new RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory(contextProvider, randomUUidGeneratorProvider);
  }

  public static TryOnRequestDataStore provideTryOnRequestDataStore(Context context,
      UniqueUserIDGenerator randomUUidGenerator) {
    // A null module result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideTryOnRequestDataStore(context, randomUUidGenerator));
  }
}
