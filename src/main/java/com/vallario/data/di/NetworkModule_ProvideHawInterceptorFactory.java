/*
 * Yields the OkHttp Interceptor that NetworkModule.INSTANCE.provideHawInterceptor makes from a
 * FasciaConfigRepository. The repository provider is resolved on each get, which calls the static
 * provideHawInterceptor.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideHawInterceptorFactory implements Factory<Interceptor> {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideHawInterceptorFactory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public Interceptor get() {
    return provideHawInterceptor(fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideHawInterceptorFactory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideHawInterceptorFactory(fasciaConfigRepositoryProvider);
  }

  public static Interceptor provideHawInterceptor(
      FasciaConfigRepository fasciaConfigRepository) {
    // The result is a bare Interceptor, as with the logging and network interceptor factories, so
    // the three can't be told apart by type; checkNotNull rejects a null with a
    // NullPointerException.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideHawInterceptor(fasciaConfigRepository));
  }
}
