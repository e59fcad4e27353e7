/*
 * Creates a HomeContentService by handing the Retrofit from its provider to
 * NetworkModule.INSTANCE.provideHomeContentService. get defers to the static method, which also
 * checks the result for null.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.HomeContentService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideHomeContentServiceFactory implements Factory<HomeContentService> {
  /**
   * Typed as any Retrofit, so nothing here ties it to the home content Retrofit factory; whoever
   * calls create or the constructor chooses the source.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideHomeContentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeContentService get() {
    return provideHomeContentService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideHomeContentServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideHomeContentServiceFactory(retrofitProvider);
  }

  public static HomeContentService provideHomeContentService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideHomeContentService(retrofit));
  }
}
