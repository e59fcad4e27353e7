/*
 * Supplies a RendavoRepository from a RendavoDataSource and a RendavoDataStore, fetched from their
 * providers and passed to RepositoryModule.INSTANCE.provideRendavoRepository. Providers are stored
 * unread at construction, so wiring this factory builds nothing. Each get call performs both
 * lookups and the module call again.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.rendavo.RendavoDataSource;
import com.vallario.data.repositories.rendavo.RendavoDataStore;
import com.vallario.domain.repositories.RendavoRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideRendavoRepositoryFactory implements Factory<RendavoRepository> {
  private final Provider<RendavoDataSource> rendavoDataSourceProvider;

  private final Provider<RendavoDataStore> rendavoDataStoreProvider;

  public RepositoryModule_ProvideRendavoRepositoryFactory(
      Provider<RendavoDataSource> rendavoDataSourceProvider,
      Provider<RendavoDataStore> rendavoDataStoreProvider) {
    this.rendavoDataSourceProvider = rendavoDataSourceProvider;
    this.rendavoDataStoreProvider = rendavoDataStoreProvider;
  }

  public static RepositoryModule_ProvideRendavoRepositoryFactory create(
      Provider<RendavoDataSource> rendavoDataSourceProvider,
      Provider<RendavoDataStore> rendavoDataStoreProvider) {
    return new RepositoryModule_ProvideRendavoRepositoryFactory(rendavoDataSourceProvider, rendavoDataStoreProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the repository directly; a null module
   * result throws NullPointerException.
   */
  public static RendavoRepository provideRendavoRepository(
      RendavoDataSource rendavoDataSource, RendavoDataStore rendavoDataStore) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideRendavoRepository(rendavoDataSource, rendavoDataStore));
  }

  @Override
  public RendavoRepository get() {
    // Resolves the data source before the store, left to right.
    return provideRendavoRepository(rendavoDataSourceProvider.get(), rendavoDataStoreProvider.get());
  }
}
