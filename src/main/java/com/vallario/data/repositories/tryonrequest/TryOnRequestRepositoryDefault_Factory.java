package com.vallario.data.repositories.tryonrequest;

import di.InstanceProvider;

@SuppressWarnings("rawtypes")
public final class TryOnRequestRepositoryDefault_Factory implements InstanceProvider {

  private final InstanceProvider<TryOnRequestDataSource> tryOnRequestDataSourceProvider;

  private final InstanceProvider<TryOnRequestDataStore> tryOnRequestDataStoreProvider;

  public TryOnRequestRepositoryDefault_Factory(
      InstanceProvider<TryOnRequestDataSource> tryOnRequestDataSourceProvider,
      InstanceProvider<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    this.tryOnRequestDataSourceProvider = tryOnRequestDataSourceProvider;
    this.tryOnRequestDataStoreProvider = tryOnRequestDataStoreProvider;
  }

  @Override
  public TryOnRequestRepositoryDefault get() {
    return newInstance(tryOnRequestDataSourceProvider.get(), tryOnRequestDataStoreProvider.get());
  }

  public static TryOnRequestRepositoryDefault_Factory create(
      InstanceProvider<TryOnRequestDataSource> tryOnRequestDataSourceProvider,
      InstanceProvider<TryOnRequestDataStore> tryOnRequestDataStoreProvider) {
    return new TryOnRequestRepositoryDefault_Factory(tryOnRequestDataSourceProvider, tryOnRequestDataStoreProvider);
  }

  public static TryOnRequestRepositoryDefault newInstance(
      TryOnRequestDataSource tryOnRequestDataSource, TryOnRequestDataStore tryOnRequestDataStore) {
    return new TryOnRequestRepositoryDefault(tryOnRequestDataSource, tryOnRequestDataStore);
  }
}
