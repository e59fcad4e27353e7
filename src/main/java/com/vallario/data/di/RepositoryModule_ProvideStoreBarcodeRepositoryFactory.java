package com.vallario.data.di;

import helpers.ProviderHelper;

import com.vallario.data.repositories.stores.instorebarcode.StoreBarcodeDataSource;
import com.vallario.domain.repositories.StoreBarcodeRepository;

import inject.NetworkModule2;

public final class RepositoryModule_ProvideStoreBarcodeRepositoryFactory implements NetworkModule2<StoreBarcodeRepository> {
  private final NetworkModule2<StoreBarcodeDataSource> storeBarcodeDataSourceProvider;

  public RepositoryModule_ProvideStoreBarcodeRepositoryFactory(
      NetworkModule2<StoreBarcodeDataSource> storeBarcodeDataSourceProvider) {
    this.storeBarcodeDataSourceProvider = storeBarcodeDataSourceProvider;
  }

  @Override
  public StoreBarcodeRepository get() {
    return provideStoreBarcodeRepository(storeBarcodeDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideStoreBarcodeRepositoryFactory create(
      NetworkModule2<StoreBarcodeDataSource> storeBarcodeDataSourceProvider) {
    return new RepositoryModule_ProvideStoreBarcodeRepositoryFactory(storeBarcodeDataSourceProvider);
  }

  public static StoreBarcodeRepository provideStoreBarcodeRepository(
      StoreBarcodeDataSource storeBarcodeDataSource) {
    return ProviderHelper.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideStoreBarcodeRepository(storeBarcodeDataSource));
  }
}
