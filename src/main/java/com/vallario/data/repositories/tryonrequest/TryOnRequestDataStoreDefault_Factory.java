/*
 * Creates TryOnRequestDataStoreDefault objects for Dagger from an Android Context provider and a
 * UniqueUserIDGenerator provider. get resolves both providers and newInstance passes them to the
 * constructor.
 */
package com.vallario.data.repositories.tryonrequest;

import android.content.Context;

import com.vallario.data.common.UniqueUserIDGenerator;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class TryOnRequestDataStoreDefault_Factory implements Factory {

  private final Provider<Context> contextProvider;

  /**
   * Supplies the UniqueUserIDGenerator that is handed to the store as its second constructor
   * argument.
   */
  private final Provider<UniqueUserIDGenerator> randomUUIDGeneratorProvider;

  public TryOnRequestDataStoreDefault_Factory(Provider<Context> contextProvider,
      Provider<UniqueUserIDGenerator> randomUUIDGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.randomUUIDGeneratorProvider = randomUUIDGeneratorProvider;
  }

  @Override
  public TryOnRequestDataStoreDefault get() {
    // Each call builds a new store from freshly resolved providers, with the Context first and the
    // generator second, as the constructor expects.
    return newInstance(contextProvider.get(), randomUUIDGeneratorProvider.get());
  }

  public static TryOnRequestDataStoreDefault_Factory create(Provider<Context> contextProvider,
      Provider<UniqueUserIDGenerator> randomUUIDGeneratorProvider) {
    return new TryOnRequestDataStoreDefault_Factory(contextProvider, randomUUIDGeneratorProvider);
  }

  public static TryOnRequestDataStoreDefault newInstance(Context context,
      UniqueUserIDGenerator randomUUIDGenerator) {
    return new TryOnRequestDataStoreDefault(context, randomUUIDGenerator);
  }
}
