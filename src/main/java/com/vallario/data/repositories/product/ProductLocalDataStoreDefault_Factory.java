package com.vallario.data.repositories.product;

import com.vallario.domain.repositories.FasciaConfigRepository;

import su.a_2;

public final class ProductLocalDataStoreDefault_Factory implements a_2 {
  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public ProductLocalDataStoreDefault_Factory(
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public ProductLocalDataStoreDefault get() {
    return newInstance(fasciaConfigRepositoryProvider.get());
  }

  public static ProductLocalDataStoreDefault_Factory create(
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new ProductLocalDataStoreDefault_Factory(fasciaConfigRepositoryProvider);
  }

  public static ProductLocalDataStoreDefault newInstance(
      FasciaConfigRepository fasciaConfigRepository) {
    return new ProductLocalDataStoreDefault(fasciaConfigRepository);
  }
}
