package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.domain.repositories.FasciaConfigRepository;

import net.ClientConfig;

import providers.KeyFactory;

public final class NetworkModule_ProvideHawInterceptorFactory implements KeyFactory<ClientConfig> {
  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideHawInterceptorFactory(
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public ClientConfig get() {
    return provideHawInterceptor(fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideHawInterceptorFactory create(
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideHawInterceptorFactory(fasciaConfigRepositoryProvider);
  }

  public static ClientConfig provideHawInterceptor(
      FasciaConfigRepository fasciaConfigRepository) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideHawInterceptor(fasciaConfigRepository));
  }
}
