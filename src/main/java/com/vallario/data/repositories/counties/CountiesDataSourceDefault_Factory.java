package com.vallario.data.repositories.counties;

import com.vallario.data.api.services.CountiesService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.KeyFactory;

public final class CountiesDataSourceDefault_Factory implements KeyFactory<CountiesDataSourceDefault> {
  private final KeyFactory<NetworkStatus> networkStatusProvider;

  private final KeyFactory<CountiesService> countiesServiceProvider;

  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final KeyFactory<CoroutineDispatcher> dispatcherProvider;

  public CountiesDataSourceDefault_Factory(KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<CountiesService> countiesServiceProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.countiesServiceProvider = countiesServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static CountiesDataSourceDefault_Factory create(
      KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<CountiesService> countiesServiceProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<CoroutineDispatcher> dispatcherProvider) {
    return new CountiesDataSourceDefault_Factory(networkStatusProvider, countiesServiceProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  public static CountiesDataSourceDefault newInstance(NetworkStatus networkStatus,
      CountiesService countiesService, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new CountiesDataSourceDefault(networkStatus, countiesService, fasciaConfigRepository, dispatcher);
  }

  @Override
  public CountiesDataSourceDefault get() {
    return newInstance(networkStatusProvider.get(), countiesServiceProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }
}
