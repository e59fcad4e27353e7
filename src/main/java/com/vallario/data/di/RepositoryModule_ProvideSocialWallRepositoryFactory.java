/*
 * Supplies a SocialWallRepository from a SocialWallDataStore and a SocialWallDataSource. get()
 * resolves both providers and hands them to the static provideSocialWallRepository. That method
 * delegates to RepositoryModule.INSTANCE and throws NullPointerException if the module returns
 * null.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.socialwall.SocialWallDataSource;
import com.vallario.data.repositories.socialwall.SocialWallDataStore;
import com.vallario.domain.repositories.SocialWallRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideSocialWallRepositoryFactory implements Factory<SocialWallRepository> {
  private final Provider<SocialWallDataStore> socialWallDataStoreProvider;

  private final Provider<SocialWallDataSource> socialWallDataSourceProvider;

  public RepositoryModule_ProvideSocialWallRepositoryFactory(
      Provider<SocialWallDataStore> socialWallDataStoreProvider,
      Provider<SocialWallDataSource> socialWallDataSourceProvider) {
    this.socialWallDataStoreProvider = socialWallDataStoreProvider;
    this.socialWallDataSourceProvider = socialWallDataSourceProvider;
  }

  @Override
  public SocialWallRepository get() {
    // The store comes before the source here, the reverse of the payment factory's order. The
    // order follows the module method's parameter list, and because the two types differ, swapping
    // the arguments would not compile.
    return provideSocialWallRepository(socialWallDataStoreProvider.get(), socialWallDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideSocialWallRepositoryFactory create(
      Provider<SocialWallDataStore> socialWallDataStoreProvider,
      Provider<SocialWallDataSource> socialWallDataSourceProvider) {
    return new RepositoryModule_ProvideSocialWallRepositoryFactory(socialWallDataStoreProvider, socialWallDataSourceProvider);
  }

  /**
   * This method is usable without a factory instance, when the caller already holds both
   * dependencies.
   */
  public static SocialWallRepository provideSocialWallRepository(
      SocialWallDataStore socialWallDataStore,
      SocialWallDataSource socialWallDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSocialWallRepository(socialWallDataStore, socialWallDataSource));
  }
}
