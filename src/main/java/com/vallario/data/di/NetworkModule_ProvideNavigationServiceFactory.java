package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.NavigationService;

import retrofit2.Retrofit;

import providers.KeyFactory;

public final class NetworkModule_ProvideNavigationServiceFactory implements KeyFactory<NavigationService> {
  private final KeyFactory<Retrofit> retrofitProvider;

  public NetworkModule_ProvideNavigationServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NavigationService get() {
    return provideNavigationService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideNavigationServiceFactory create(
      KeyFactory<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideNavigationServiceFactory(retrofitProvider);
  }

  public static NavigationService provideNavigationService(Retrofit retrofit) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideNavigationService(retrofit));
  }
}
