/*
 * Supplies a RendavoService by resolving a Retrofit from the stored provider and passing it to
 * NetworkModule.INSTANCE.provideRendavoService through the static provideRendavoService.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.RendavoService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideRendavoServiceFactory implements Factory<RendavoService> {
  /**
   * Any Retrofit binding fits this type; whoever creates the factory chooses which one.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRendavoServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RendavoService get() {
    return provideRendavoService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideRendavoServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRendavoServiceFactory(retrofitProvider);
  }

  public static RendavoService provideRendavoService(Retrofit retrofit) {
    // checkNotNull yields either a non-null service or a NullPointerException; nothing is cached
    // between calls.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideRendavoService(retrofit));
  }
}
