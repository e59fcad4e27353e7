package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.GiftCardService;

import retrofit2.Retrofit;

import providers.KeyFactory;

public final class NetworkModule_ProvideGiftCardServiceFactory implements KeyFactory<GiftCardService> {
  private final KeyFactory<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGiftCardServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GiftCardService get() {
    return provideGiftCardService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideGiftCardServiceFactory create(
      KeyFactory<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGiftCardServiceFactory(retrofitProvider);
  }

  public static GiftCardService provideGiftCardService(Retrofit retrofit) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideGiftCardService(retrofit));
  }
}
