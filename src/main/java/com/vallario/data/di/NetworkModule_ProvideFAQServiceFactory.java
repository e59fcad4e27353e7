/*
 * Hands out FAQService instances that NetworkModule.INSTANCE.provideFAQService builds from
 * whatever Retrofit the stored provider yields at call time.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.FAQService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideFAQServiceFactory implements Factory<FAQService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideFAQServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FAQService get() {
    // The Retrofit is fetched on each call rather than in the constructor, so building this
    // factory does not require a Retrofit to exist yet.
    return provideFAQService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideFAQServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFAQServiceFactory(retrofitProvider);
  }

  public static FAQService provideFAQService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideFAQService(retrofit));
  }
}
