package com.vallario.data.repositories.tryonrequest;

import android.content.Context;

import com.vallario.data.common.UniqueUserIDGenerator;

import di.InstanceProvider;

@SuppressWarnings("rawtypes")
public final class TryOnRequestDataStoreDefault_Factory implements InstanceProvider {

  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<UniqueUserIDGenerator> randomUUIDGeneratorProvider;

  public TryOnRequestDataStoreDefault_Factory(InstanceProvider<Context> contextProvider,
      InstanceProvider<UniqueUserIDGenerator> randomUUIDGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.randomUUIDGeneratorProvider = randomUUIDGeneratorProvider;
  }

  @Override
  public TryOnRequestDataStoreDefault get() {
    return newInstance(contextProvider.get(), randomUUIDGeneratorProvider.get());
  }

  public static TryOnRequestDataStoreDefault_Factory create(InstanceProvider<Context> contextProvider,
      InstanceProvider<UniqueUserIDGenerator> randomUUIDGeneratorProvider) {
    return new TryOnRequestDataStoreDefault_Factory(contextProvider, randomUUIDGeneratorProvider);
  }

  public static TryOnRequestDataStoreDefault newInstance(Context context,
      UniqueUserIDGenerator randomUUIDGenerator) {
    return new TryOnRequestDataStoreDefault(context, randomUUIDGenerator);
  }
}
