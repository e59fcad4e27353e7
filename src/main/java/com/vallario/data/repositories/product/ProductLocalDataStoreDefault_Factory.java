/*
 * Builds ProductLocalDataStoreDefault for Dagger from a single FasciaConfigRepository provider.
 * The provider is resolved inside get(), so each call constructs a fresh store. newInstance takes
 * the repository directly, and create() wraps a provider into a new factory.
 */
package com.vallario.data.repositories.product;

import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductLocalDataStoreDefault_Factory implements Factory {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public ProductLocalDataStoreDefault_Factory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public ProductLocalDataStoreDefault get() {
    return newInstance(fasciaConfigRepositoryProvider.get());
  }

  public static ProductLocalDataStoreDefault_Factory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new ProductLocalDataStoreDefault_Factory(fasciaConfigRepositoryProvider);
  }

  public static ProductLocalDataStoreDefault newInstance(
      FasciaConfigRepository fasciaConfigRepository) {
    return new ProductLocalDataStoreDefault(fasciaConfigRepository);
  }
}
