package com.vallario.data.repositories.stores.instorebarcode;

import di.InstanceProvider;

@SuppressWarnings("rawtypes")
public final class StoreBarcodeRepositoryDefault_Factory implements InstanceProvider {
  private final InstanceProvider<StoreBarcodeDataSource> storesDataSourceProvider;

  public StoreBarcodeRepositoryDefault_Factory(InstanceProvider<StoreBarcodeDataSource> storesDataSourceProvider) {
    this.storesDataSourceProvider = storesDataSourceProvider;
  }

  @Override
  public StoreBarcodeRepositoryDefault get() {
    return newInstance(storesDataSourceProvider.get());
  }

  public static StoreBarcodeRepositoryDefault_Factory create(
      InstanceProvider<StoreBarcodeDataSource> storesDataSourceProvider) {
    return new StoreBarcodeRepositoryDefault_Factory(storesDataSourceProvider);
  }

  public static StoreBarcodeRepositoryDefault newInstance(
      StoreBarcodeDataSource storesDataSource) {
    return new StoreBarcodeRepositoryDefault(storesDataSource);
  }
}
