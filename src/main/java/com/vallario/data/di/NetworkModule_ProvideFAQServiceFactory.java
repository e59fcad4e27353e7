package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.FAQService;

import retrofit2.Retrofit;

import providers.KeyFactory;

public final class NetworkModule_ProvideFAQServiceFactory implements KeyFactory<FAQService> {
  private final KeyFactory<Retrofit> retrofitProvider;

  public NetworkModule_ProvideFAQServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FAQService get() {
    return provideFAQService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideFAQServiceFactory create(
      KeyFactory<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFAQServiceFactory(retrofitProvider);
  }

  public static FAQService provideFAQService(Retrofit retrofit) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideFAQService(retrofit));
  }
}
