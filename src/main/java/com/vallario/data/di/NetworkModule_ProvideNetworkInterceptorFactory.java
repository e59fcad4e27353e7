/*
 * Supplies the Interceptor that NetworkModule.INSTANCE.provideNetworkInterceptor builds from a
 * FasciaConfigRepository. The constructor and create only store the provider; get resolves it and
 * calls the static provideNetworkInterceptor.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkInterceptorFactory implements Factory<Interceptor> {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideNetworkInterceptorFactory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public Interceptor get() {
    return provideNetworkInterceptor(fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideNetworkInterceptorFactory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideNetworkInterceptorFactory(fasciaConfigRepositoryProvider);
  }

  public static Interceptor provideNetworkInterceptor(
      FasciaConfigRepository fasciaConfigRepository) {
    // The logging and Haw interceptor factories share this bare Interceptor type, so the OkHttp
    // client factory can tell the three apart only by argument position; a null result raises
    // NullPointerException.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideNetworkInterceptor(fasciaConfigRepository));
  }
}
