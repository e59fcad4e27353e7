package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.CustomerAuthService;

import retrofit2.Retrofit;

import providers.KeyFactory;

public final class NetworkModule_ProvideCustomerAuthServiceFactory implements KeyFactory<CustomerAuthService> {
  private final KeyFactory<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCustomerAuthServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerAuthService get() {
    return provideCustomerAuthService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCustomerAuthServiceFactory create(
      KeyFactory<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCustomerAuthServiceFactory(retrofitProvider);
  }

  public static CustomerAuthService provideCustomerAuthService(Retrofit retrofit) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideCustomerAuthService(retrofit));
  }
}
