/*
 * Builds StoreBarcodeRepositoryDefault instances for Dagger: create wraps a Provider of
 * StoreBarcodeDataSource, and each get call pulls a data source from that provider and hands it to
 * newInstance.
 */
package com.vallario.data.repositories.stores.instorebarcode;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class StoreBarcodeRepositoryDefault_Factory implements Factory {
  private final Provider<StoreBarcodeDataSource> storesDataSourceProvider;

  public StoreBarcodeRepositoryDefault_Factory(Provider<StoreBarcodeDataSource> storesDataSourceProvider) {
    this.storesDataSourceProvider = storesDataSourceProvider;
  }

  @Override
  public StoreBarcodeRepositoryDefault get() {
    // A fresh repository is constructed on every call; whether the data source inside it is shared
    // depends on how the provider itself is scoped.
    return newInstance(storesDataSourceProvider.get());
  }

  public static StoreBarcodeRepositoryDefault_Factory create(
      Provider<StoreBarcodeDataSource> storesDataSourceProvider) {
    return new StoreBarcodeRepositoryDefault_Factory(storesDataSourceProvider);
  }

  public static StoreBarcodeRepositoryDefault newInstance(
      StoreBarcodeDataSource storesDataSource) {
    return new StoreBarcodeRepositoryDefault(storesDataSource);
  }
}
