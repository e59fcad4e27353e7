/*
 * Produces a CustomerService from a Retrofit. get resolves the stored provider and forwards the
 * instance to the static provideCustomerService, which delegates to NetworkModule.INSTANCE.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.CustomerService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideCustomerServiceFactory implements Factory<CustomerService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCustomerServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerService get() {
    return provideCustomerService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCustomerServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCustomerServiceFactory(retrofitProvider);
  }

  /**
   * Usable without a factory instance when a Retrofit is already at hand; a null from the module
   * fails fast as a NullPointerException.
   */
  public static CustomerService provideCustomerService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideCustomerService(retrofit));
  }
}
