/*
 * Supplies a TaggStarDataSource from a TaggStarService and the network status by calling
 * provideTaggStarDataStore on the RemoteDataSourceModule singleton. Both providers are stored at
 * construction and resolved only when get() runs, service first, with a null check on the module
 * result.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.TaggStarService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.taggstar.TaggStarDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideTaggStarDataStoreFactory implements Factory<TaggStarDataSource> {
  private final Provider<TaggStarService> taggStarServiceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideTaggStarDataStoreFactory(
      Provider<TaggStarService> taggStarServiceProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    this.taggStarServiceProvider = taggStarServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  /**
   * Every call resolves both providers and asks the module again; nothing is reused by this
   * factory.
   */
  @Override
  public TaggStarDataSource get() {
    return provideTaggStarDataStore(taggStarServiceProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideTaggStarDataStoreFactory create(
      Provider<TaggStarService> taggStarServiceProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    return new RemoteDataSourceModule_ProvideTaggStarDataStoreFactory(taggStarServiceProvider, networkStatusProvider);
  }

  /**
   * Also callable directly by code that already holds both dependencies; a null from the module
   * throws a NullPointerException.
   */
  public static TaggStarDataSource provideTaggStarDataStore(TaggStarService taggStarService,
      NetworkStatus networkStatus) {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideTaggStarDataStore(taggStarService, networkStatus));
  }
}
