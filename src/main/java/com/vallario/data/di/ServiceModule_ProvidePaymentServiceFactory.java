package com.vallario.data.di;

import helpers.ProviderHelper;

import com.vallario.data.api.services.PaymentService;

import retrofit2.Retrofit;

import inject.NetworkModule2;

public final class ServiceModule_ProvidePaymentServiceFactory implements NetworkModule2<PaymentService> {
  private final NetworkModule2<Retrofit> retrofitProvider;

  public ServiceModule_ProvidePaymentServiceFactory(NetworkModule2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentService get() {
    return providePaymentService(retrofitProvider.get());
  }

  public static ServiceModule_ProvidePaymentServiceFactory create(
      NetworkModule2<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidePaymentServiceFactory(retrofitProvider);
  }

  public static PaymentService providePaymentService(Retrofit retrofit) {
    return ProviderHelper.checkNotNullFromProvides(ServiceModule.INSTANCE.providePaymentService(retrofit));
  }
}
