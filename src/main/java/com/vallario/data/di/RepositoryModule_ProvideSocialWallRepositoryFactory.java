package com.vallario.data.di;

import helpers.ProviderHelper;

import com.vallario.data.repositories.socialwall.SocialWallDataSource;
import com.vallario.data.repositories.socialwall.SocialWallDataStore;
import com.vallario.domain.repositories.SocialWallRepository;

import inject.NetworkModule2;

public final class RepositoryModule_ProvideSocialWallRepositoryFactory implements NetworkModule2<SocialWallRepository> {
  private final NetworkModule2<SocialWallDataStore> socialWallDataStoreProvider;

  private final NetworkModule2<SocialWallDataSource> socialWallDataSourceProvider;

  public RepositoryModule_ProvideSocialWallRepositoryFactory(
      NetworkModule2<SocialWallDataStore> socialWallDataStoreProvider,
      NetworkModule2<SocialWallDataSource> socialWallDataSourceProvider) {
    this.socialWallDataStoreProvider = socialWallDataStoreProvider;
    this.socialWallDataSourceProvider = socialWallDataSourceProvider;
  }

  @Override
  public SocialWallRepository get() {
    return provideSocialWallRepository(socialWallDataStoreProvider.get(), socialWallDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideSocialWallRepositoryFactory create(
      NetworkModule2<SocialWallDataStore> socialWallDataStoreProvider,
      NetworkModule2<SocialWallDataSource> socialWallDataSourceProvider) {
    return new RepositoryModule_ProvideSocialWallRepositoryFactory(socialWallDataStoreProvider, socialWallDataSourceProvider);
  }

  public static SocialWallRepository provideSocialWallRepository(
      SocialWallDataStore socialWallDataStore,
      SocialWallDataSource socialWallDataSource) {
    return ProviderHelper.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSocialWallRepository(socialWallDataStore, socialWallDataSource));
  }
}
