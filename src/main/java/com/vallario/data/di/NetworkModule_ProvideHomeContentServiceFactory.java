package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.HomeContentService;

import retrofit2.Retrofit;

import providers.KeyFactory;

public final class NetworkModule_ProvideHomeContentServiceFactory implements KeyFactory<HomeContentService> {
  private final KeyFactory<Retrofit> retrofitProvider;

  public NetworkModule_ProvideHomeContentServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeContentService get() {
    return provideHomeContentService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideHomeContentServiceFactory create(
      KeyFactory<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideHomeContentServiceFactory(retrofitProvider);
  }

  public static HomeContentService provideHomeContentService(Retrofit retrofit) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideHomeContentService(retrofit));
  }
}
