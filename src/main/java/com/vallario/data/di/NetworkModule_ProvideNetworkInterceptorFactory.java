package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.domain.repositories.FasciaConfigRepository;

import net.ClientConfig;

import providers.KeyFactory;

public final class NetworkModule_ProvideNetworkInterceptorFactory implements KeyFactory<ClientConfig> {
  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideNetworkInterceptorFactory(
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public ClientConfig get() {
    return provideNetworkInterceptor(fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideNetworkInterceptorFactory create(
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideNetworkInterceptorFactory(fasciaConfigRepositoryProvider);
  }

  public static ClientConfig provideNetworkInterceptor(
      FasciaConfigRepository fasciaConfigRepository) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideNetworkInterceptor(fasciaConfigRepository));
  }
}
