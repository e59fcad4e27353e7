/*
 * Creates RendavoRepositoryDefault from a remote data source and a local store. get() resolves
 * both providers and passes them to the constructor through newInstance. create() is a static
 * wrapper around the factory constructor.
 */
package com.vallario.data.repositories.rendavo;

import javax.inject.Provider;

public final class RendavoRepositoryDefault_Factory implements Provider<RendavoRepositoryDefault> {
  private final Provider<RendavoDataSource> rendavoDataSourceProvider;

  private final Provider<RendavoDataStore> rendavoDataStoreProvider;

  public RendavoRepositoryDefault_Factory(
      Provider<RendavoDataSource> rendavoDataSourceProvider,
      Provider<RendavoDataStore> rendavoDataStoreProvider) {
    this.rendavoDataSourceProvider = rendavoDataSourceProvider;
    this.rendavoDataStoreProvider = rendavoDataStoreProvider;
  }

  @Override
  public RendavoRepositoryDefault get() {
    // The data source is resolved before the store, and each call yields a new repository, so
    // whether repositories share a store depends on what its provider returns.
    return newInstance(rendavoDataSourceProvider.get(), rendavoDataStoreProvider.get());
  }

  public static RendavoRepositoryDefault_Factory create(
      Provider<RendavoDataSource> rendavoDataSourceProvider,
      Provider<RendavoDataStore> rendavoDataStoreProvider) {
    return new RendavoRepositoryDefault_Factory(rendavoDataSourceProvider, rendavoDataStoreProvider);
  }

  public static RendavoRepositoryDefault newInstance(RendavoDataSource rendavoDataSource,
      RendavoDataStore rendavoDataStore) {
    return new RendavoRepositoryDefault(rendavoDataSource, rendavoDataStore);
  }
}
