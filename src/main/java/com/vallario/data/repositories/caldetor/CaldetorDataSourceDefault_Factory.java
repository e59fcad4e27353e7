package com.vallario.data.repositories.caldetor;

import com.vallario.data.api.services.CaldetorService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.KeyFactory;

public final class CaldetorDataSourceDefault_Factory implements KeyFactory<CaldetorDataSourceDefault> {
  private final KeyFactory<NetworkStatus> networkStatusProvider;

  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final KeyFactory<CaldetorService> caldetorServiceProvider;

  private final KeyFactory<CoroutineDispatcher> dispatcherProvider;

  public CaldetorDataSourceDefault_Factory(KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<CaldetorService> caldetorServiceProvider,
      KeyFactory<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.caldetorServiceProvider = caldetorServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static CaldetorDataSourceDefault_Factory create(
      KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<CaldetorService> caldetorServiceProvider,
      KeyFactory<CoroutineDispatcher> dispatcherProvider) {
    return new CaldetorDataSourceDefault_Factory(networkStatusProvider, fasciaConfigRepositoryProvider, caldetorServiceProvider, dispatcherProvider);
  }

  public static CaldetorDataSourceDefault newInstance(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, CaldetorService caldetorService,
      CoroutineDispatcher dispatcher) {
    return new CaldetorDataSourceDefault(networkStatus, fasciaConfigRepository, caldetorService, dispatcher);
  }

  @Override
  public CaldetorDataSourceDefault get() {
    return newInstance(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), caldetorServiceProvider.get(), dispatcherProvider.get());
  }
}
