package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.domain.repositories.FasciaConfigRepository;

import net.ClientConfig;

import providers.KeyFactory;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements KeyFactory<ClientConfig> {
  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideHttpLoggingInterceptorFactory(
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public ClientConfig get() {
    return provideHttpLoggingInterceptor(fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create(
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideHttpLoggingInterceptorFactory(fasciaConfigRepositoryProvider);
  }

  public static ClientConfig provideHttpLoggingInterceptor(
      FasciaConfigRepository fasciaConfigRepository) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideHttpLoggingInterceptor(fasciaConfigRepository));
  }
}
