package com.vallario.data.di;

import android.content.Context;

import au.d_2;

import com.vallario.data.common.RandomIDGenerator;
import com.vallario.data.common.UniqueUserIDGenerator;

import su.a_2;

public final class RemoteDataSourceModule_ProvideUniqueUserIDFactory implements a_2<UniqueUserIDGenerator> {
  private final a_2<Context> contextProvider;

  private final a_2<RandomIDGenerator> randomIDGeneratorProvider;

  public RemoteDataSourceModule_ProvideUniqueUserIDFactory(a_2<Context> contextProvider,
      a_2<RandomIDGenerator> randomIDGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.randomIDGeneratorProvider = randomIDGeneratorProvider;
  }

  @Override
  public UniqueUserIDGenerator get() {
    return provideUniqueUserID(contextProvider.get(), randomIDGeneratorProvider.get());
  }

  public static RemoteDataSourceModule_ProvideUniqueUserIDFactory create(
      a_2<Context> contextProvider,
      a_2<RandomIDGenerator> randomIDGeneratorProvider) {
    return new RemoteDataSourceModule_ProvideUniqueUserIDFactory(contextProvider, randomIDGeneratorProvider);
  }

  public static UniqueUserIDGenerator provideUniqueUserID(Context context,
      RandomIDGenerator randomIDGenerator) {
    return d_2.d(RemoteDataSourceModule.INSTANCE.provideUniqueUserID(context, randomIDGenerator));
  }
}
