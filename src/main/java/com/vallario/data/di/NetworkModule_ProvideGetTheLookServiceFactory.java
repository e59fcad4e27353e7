package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.GetTheLookService;

import retrofit2.Retrofit;

import providers.KeyFactory;

public final class NetworkModule_ProvideGetTheLookServiceFactory implements KeyFactory<GetTheLookService> {
  private final KeyFactory<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGetTheLookServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetTheLookService get() {
    return provideGetTheLookService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideGetTheLookServiceFactory create(
      KeyFactory<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGetTheLookServiceFactory(retrofitProvider);
  }

  public static GetTheLookService provideGetTheLookService(Retrofit retrofit) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideGetTheLookService(retrofit));
  }
}
