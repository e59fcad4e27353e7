/*
 * Produces a LiveSearchService by passing the Retrofit from its provider to
 * NetworkModule.INSTANCE.provideLiveSearchService. The static method makes that call and does the
 * null check.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.LiveSearchService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideLiveSearchServiceFactory implements Factory<LiveSearchService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLiveSearchServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveSearchService get() {
    // The provider is resolved on each call, so two get calls mean two Retrofit lookups and two
    // module calls.
    return provideLiveSearchService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideLiveSearchServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLiveSearchServiceFactory(retrofitProvider);
  }

  public static LiveSearchService provideLiveSearchService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideLiveSearchService(retrofit));
  }
}
