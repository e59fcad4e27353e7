package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.TaggStarService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.taggstar.TaggStarDataSource;

import su.a_2;

public final class RemoteDataSourceModule_ProvideTaggStarDataStoreFactory implements a_2<TaggStarDataSource> {
  private final a_2<TaggStarService> taggStarServiceProvider;

  private final a_2<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideTaggStarDataStoreFactory(
      a_2<TaggStarService> taggStarServiceProvider,
      a_2<NetworkStatus> networkStatusProvider) {
    this.taggStarServiceProvider = taggStarServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public TaggStarDataSource get() {
    return provideTaggStarDataStore(taggStarServiceProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideTaggStarDataStoreFactory create(
      a_2<TaggStarService> taggStarServiceProvider,
      a_2<NetworkStatus> networkStatusProvider) {
    return new RemoteDataSourceModule_ProvideTaggStarDataStoreFactory(taggStarServiceProvider, networkStatusProvider);
  }

  public static TaggStarDataSource provideTaggStarDataStore(TaggStarService taggStarService,
      NetworkStatus networkStatus) {
    return d_2.d(RemoteDataSourceModule.INSTANCE.provideTaggStarDataStore(taggStarService, networkStatus));
  }
}
