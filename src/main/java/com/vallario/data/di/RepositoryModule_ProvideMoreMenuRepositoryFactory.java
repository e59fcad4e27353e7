/*
 * Supplies a MoreMenuRepository by fetching a MoreMenuDataStore from its provider and passing it
 * to RepositoryModule.INSTANCE.provideMoreMenuRepository. Only the provider is held. Every get
 * call reads it again and runs the module method again, so no repository is kept by this class.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.moremenu.MoreMenuDataStore;
import com.vallario.domain.repositories.MoreMenuRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideMoreMenuRepositoryFactory implements Factory<MoreMenuRepository> {
  private final Provider<MoreMenuDataStore> moreMenuDataStoreProvider;

  public RepositoryModule_ProvideMoreMenuRepositoryFactory(
      Provider<MoreMenuDataStore> moreMenuDataStoreProvider) {
    this.moreMenuDataStoreProvider = moreMenuDataStoreProvider;
  }

  public static RepositoryModule_ProvideMoreMenuRepositoryFactory create(
      Provider<MoreMenuDataStore> moreMenuDataStoreProvider) {
    return new RepositoryModule_ProvideMoreMenuRepositoryFactory(moreMenuDataStoreProvider);
  }

  /**
   * Static entry point for callers that already hold the store; throws NullPointerException when
   * the module returns null.
   */
  public static MoreMenuRepository provideMoreMenuRepository(MoreMenuDataStore localDataSource) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideMoreMenuRepository(localDataSource));
  }

  @Override
  public MoreMenuRepository get() {
    return provideMoreMenuRepository(moreMenuDataStoreProvider.get());
  }
}
