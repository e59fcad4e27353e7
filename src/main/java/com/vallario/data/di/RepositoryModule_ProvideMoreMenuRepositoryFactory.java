package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.moremenu.MoreMenuDataStore;
import com.vallario.domain.repositories.MoreMenuRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideMoreMenuRepositoryFactory implements KeyFactory<MoreMenuRepository> {
  private final KeyFactory<MoreMenuDataStore> moreMenuDataStoreProvider;

  public RepositoryModule_ProvideMoreMenuRepositoryFactory(
      KeyFactory<MoreMenuDataStore> moreMenuDataStoreProvider) {
    this.moreMenuDataStoreProvider = moreMenuDataStoreProvider;
  }

  public static RepositoryModule_ProvideMoreMenuRepositoryFactory create(
      KeyFactory<MoreMenuDataStore> moreMenuDataStoreProvider) {
    return new RepositoryModule_ProvideMoreMenuRepositoryFactory(moreMenuDataStoreProvider);
  }

  public static MoreMenuRepository provideMoreMenuRepository(MoreMenuDataStore localDataSource) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideMoreMenuRepository(localDataSource));
  }

  @Override
  public MoreMenuRepository get() {
    return provideMoreMenuRepository(moreMenuDataStoreProvider.get());
  }
}
