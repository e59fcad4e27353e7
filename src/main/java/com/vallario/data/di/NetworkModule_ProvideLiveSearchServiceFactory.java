package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.LiveSearchService;

import retrofit2.Retrofit;

import providers.KeyFactory;

public final class NetworkModule_ProvideLiveSearchServiceFactory implements KeyFactory<LiveSearchService> {
  private final KeyFactory<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLiveSearchServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveSearchService get() {
    return provideLiveSearchService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideLiveSearchServiceFactory create(
      KeyFactory<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLiveSearchServiceFactory(retrofitProvider);
  }

  public static LiveSearchService provideLiveSearchService(Retrofit retrofit) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideLiveSearchService(retrofit));
  }
}
