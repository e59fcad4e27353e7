/*
 * Creates a GetTheLookService by feeding the Retrofit from the stored provider into
 * NetworkModule.INSTANCE.provideGetTheLookService. create is a static entry point that wraps the
 * constructor, and get goes through the static method, so both paths share the same null check.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.GetTheLookService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideGetTheLookServiceFactory implements Factory<GetTheLookService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGetTheLookServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetTheLookService get() {
    return provideGetTheLookService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideGetTheLookServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGetTheLookServiceFactory(retrofitProvider);
  }

  public static GetTheLookService provideGetTheLookService(Retrofit retrofit) {
    // If the module method returns null, checkNotNull throws a NullPointerException here instead
    // of passing null on.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideGetTheLookService(retrofit));
  }
}
