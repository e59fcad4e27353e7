package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.RendavoService;

import retrofit2.Retrofit;

import providers.KeyFactory;

public final class NetworkModule_ProvideRendavoServiceFactory implements KeyFactory<RendavoService> {
  private final KeyFactory<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRendavoServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RendavoService get() {
    return provideRendavoService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRendavoServiceFactory create(
      KeyFactory<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRendavoServiceFactory(retrofitProvider);
  }

  public static RendavoService provideRendavoService(Retrofit retrofit) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideRendavoService(retrofit));
  }
}
