/*
 * Supplies a CustomerAuthService by resolving a Retrofit from the stored provider and passing it
 * to NetworkModule.INSTANCE.provideCustomerAuthService. The constructor and create only keep the
 * provider, so no Retrofit is requested until get runs.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.CustomerAuthService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideCustomerAuthServiceFactory implements Factory<CustomerAuthService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCustomerAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerAuthService get() {
    return provideCustomerAuthService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCustomerAuthServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCustomerAuthServiceFactory(retrofitProvider);
  }

  public static CustomerAuthService provideCustomerAuthService(Retrofit retrofit) {
    // checkNotNull turns a null from the module into a NullPointerException, so the returned
    // service is never null.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideCustomerAuthService(retrofit));
  }
}
