/*
 * Supplies a UniqueUserIDGenerator by passing an Android Context and a RandomIDGenerator to
 * provideUniqueUserID on the RemoteDataSourceModule singleton. The providers are stored at
 * construction and resolved only in get(), context first. The static provide method serves both
 * get() and direct callers and stops a null module result.
 */
package com.vallario.data.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.vallario.data.common.RandomIDGenerator;
import com.vallario.data.common.UniqueUserIDGenerator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideUniqueUserIDFactory implements Factory<UniqueUserIDGenerator> {
  private final Provider<Context> contextProvider;

  private final Provider<RandomIDGenerator> randomIDGeneratorProvider;

  public RemoteDataSourceModule_ProvideUniqueUserIDFactory(Provider<Context> contextProvider,
      Provider<RandomIDGenerator> randomIDGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.randomIDGeneratorProvider = randomIDGeneratorProvider;
  }

  /**
   * Every call resolves both providers and asks the module again, so this factory does not keep
   * one generator.
   */
  @Override
  public UniqueUserIDGenerator get() {
    return provideUniqueUserID(contextProvider.get(), randomIDGeneratorProvider.get());
  }

  public static RemoteDataSourceModule_ProvideUniqueUserIDFactory create(
      Provider<Context> contextProvider,
      Provider<RandomIDGenerator> randomIDGeneratorProvider) {
    return new RemoteDataSourceModule_ProvideUniqueUserIDFactory(contextProvider, randomIDGeneratorProvider);
  }

  public static UniqueUserIDGenerator provideUniqueUserID(Context context,
      RandomIDGenerator randomIDGenerator) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideUniqueUserID(context, randomIDGenerator));
  }
}
