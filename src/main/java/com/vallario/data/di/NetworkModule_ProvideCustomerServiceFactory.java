package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.CustomerService;

import retrofit2.Retrofit;

import providers.KeyFactory;

public final class NetworkModule_ProvideCustomerServiceFactory implements KeyFactory<CustomerService> {
  private final KeyFactory<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCustomerServiceFactory(KeyFactory<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerService get() {
    return provideCustomerService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCustomerServiceFactory create(
      KeyFactory<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCustomerServiceFactory(retrofitProvider);
  }

  public static CustomerService provideCustomerService(Retrofit retrofit) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideCustomerService(retrofit));
  }
}
