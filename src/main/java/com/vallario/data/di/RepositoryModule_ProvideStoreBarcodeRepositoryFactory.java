/*
 * Supplies a StoreBarcodeRepository from a single StoreBarcodeDataSource. The factory holds only
 * the provider. get() resolves the provider each time and calls the static
 * provideStoreBarcodeRepository, which delegates to RepositoryModule.INSTANCE.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.stores.instorebarcode.StoreBarcodeDataSource;
import com.vallario.domain.repositories.StoreBarcodeRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideStoreBarcodeRepositoryFactory implements Factory<StoreBarcodeRepository> {
  private final Provider<StoreBarcodeDataSource> storeBarcodeDataSourceProvider;

  public RepositoryModule_ProvideStoreBarcodeRepositoryFactory(
      Provider<StoreBarcodeDataSource> storeBarcodeDataSourceProvider) {
    this.storeBarcodeDataSourceProvider = storeBarcodeDataSourceProvider;
  }

  @Override
  public StoreBarcodeRepository get() {
    // No instance is cached, so repeated get() calls repeat both the provider lookup and the
    // module call.
    return provideStoreBarcodeRepository(storeBarcodeDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideStoreBarcodeRepositoryFactory create(
      Provider<StoreBarcodeDataSource> storeBarcodeDataSourceProvider) {
    return new RepositoryModule_ProvideStoreBarcodeRepositoryFactory(storeBarcodeDataSourceProvider);
  }

  public static StoreBarcodeRepository provideStoreBarcodeRepository(
      StoreBarcodeDataSource storeBarcodeDataSource) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideStoreBarcodeRepository(storeBarcodeDataSource));
  }
}
