package com.vallario.data.di;

import au.d_2;

import com.vallario.data.repositories.socialwall.SocialWallDataStore;

import su.a_2;

public final class RemoteDataSourceModule_ProvideSocialWallDataStoreFactory implements a_2<SocialWallDataStore> {
  @Override
  public SocialWallDataStore get() {
    return provideSocialWallDataStore();
  }

  public static RemoteDataSourceModule_ProvideSocialWallDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SocialWallDataStore provideSocialWallDataStore() {
    return d_2.d(RemoteDataSourceModule.INSTANCE.provideSocialWallDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideSocialWallDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideSocialWallDataStoreFactory();
  }
}
