/*
 * Supplies a PaymentService by taking a Retrofit instance from its provider and passing it to
 * ServiceModule.INSTANCE.providePaymentService. get() resolves Retrofit on every call. The static
 * helper throws NullPointerException if the module returns null.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.PaymentService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceModule_ProvidePaymentServiceFactory implements Factory<PaymentService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidePaymentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentService get() {
    // Nothing is cached: each call asks the provider for Retrofit and calls the module method
    // again.
    return providePaymentService(retrofitProvider.get());
  }

  public static ServiceModule_ProvidePaymentServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidePaymentServiceFactory(retrofitProvider);
  }

  public static PaymentService providePaymentService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.providePaymentService(retrofit));
  }
}
