/*
 * Produces the Interceptor that NetworkModule.INSTANCE.provideHttpLoggingInterceptor returns for a
 * FasciaConfigRepository. get resolves the repository each time and goes through the static
 * provideHttpLoggingInterceptor, so each request for an interceptor makes a fresh module call.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Factory<Interceptor> {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideHttpLoggingInterceptorFactory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public Interceptor get() {
    return provideHttpLoggingInterceptor(fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFactory(fasciaConfigRepositoryProvider);
  }

  public static Interceptor provideHttpLoggingInterceptor(
      FasciaConfigRepository fasciaConfigRepository) {
    // The result is a bare Interceptor, like the Haw and network ones, so callers must keep them
    // apart by position; a null from the module raises NullPointerException.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideHttpLoggingInterceptor(fasciaConfigRepository));
  }
}
