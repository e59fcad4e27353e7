/*
 * Supplies a SocialWallDataStore by calling the no-argument provideSocialWallDataStore on the
 * RemoteDataSourceModule singleton, so there are no dependencies to resolve.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.socialwall.SocialWallDataStore;

import dagger.internal.Factory;

public final class RemoteDataSourceModule_ProvideSocialWallDataStoreFactory implements Factory<SocialWallDataStore> {
  @Override
  public SocialWallDataStore get() {
    return provideSocialWallDataStore();
  }

  /**
   * Always hands back the one shared factory from InstanceHolder, because the factory holds no
   * state.
   */
  public static RemoteDataSourceModule_ProvideSocialWallDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SocialWallDataStore provideSocialWallDataStore() {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideSocialWallDataStore());
  }

  /**
   * The JVM initialises this nested class on first access only, so the shared factory is built
   * lazily and once.
   */
  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideSocialWallDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideSocialWallDataStoreFactory();
  }
}
