package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.product.ProductDataStore;
import com.vallario.domain.repositories.FasciaConfigRepository;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideProductLocalDataStoreFactory implements KeyFactory {
  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideProductLocalDataStoreFactory(
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public ProductDataStore get() {
    return provideProductLocalDataStore(fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideProductLocalDataStoreFactory create(
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideProductLocalDataStoreFactory(fasciaConfigRepositoryProvider);
  }

  public static ProductDataStore provideProductLocalDataStore(
      FasciaConfigRepository fasciaConfigRepository) {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideProductLocalDataStore(fasciaConfigRepository));
  }
}
