package com.vallario.data.repositories.stores;

import com.vallario.data.api.services.StoreLocatorService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import su.a_2;

public final class StoresDataSourceDefault_Factory implements a_2 {
  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<StoreLocatorService> storeLocatorServiceProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final a_2<CoroutineDispatcher> dispatcherProvider;

  public StoresDataSourceDefault_Factory(a_2<NetworkStatus> networkStatusProvider,
      a_2<StoreLocatorService> storeLocatorServiceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.storeLocatorServiceProvider = storeLocatorServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StoresDataSourceDefault get() {
    return newInstance(networkStatusProvider.get(), storeLocatorServiceProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static StoresDataSourceDefault_Factory create(
      a_2<NetworkStatus> networkStatusProvider,
      a_2<StoreLocatorService> storeLocatorServiceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    return new StoresDataSourceDefault_Factory(networkStatusProvider, storeLocatorServiceProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  public static StoresDataSourceDefault newInstance(NetworkStatus networkStatus,
      StoreLocatorService storeLocatorService, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new StoresDataSourceDefault(networkStatus, storeLocatorService, fasciaConfigRepository, dispatcher);
  }
}
