package com.vallario.data.repositories.stores.instorebarcode;

import com.vallario.data.api.services.StoreBarcodeService;
import com.vallario.data.common.NetworkStatus;

import kotlinx.coroutines.CoroutineDispatcher;

import di.InstanceProvider;

@SuppressWarnings("rawtypes")
public final class StoresBarcodeDataSourceDefault_Factory implements InstanceProvider {
  private final InstanceProvider<NetworkStatus> networkStatusProvider;

  private final InstanceProvider<StoreBarcodeService> storeBarcodeServiceProvider;

  private final InstanceProvider<CoroutineDispatcher> dispatcherProvider;

  public StoresBarcodeDataSourceDefault_Factory(InstanceProvider<NetworkStatus> networkStatusProvider,
      InstanceProvider<StoreBarcodeService> storeBarcodeServiceProvider,
      InstanceProvider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.storeBarcodeServiceProvider = storeBarcodeServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StoresBarcodeDataSourceDefault get() {
    return newInstance(networkStatusProvider.get(), storeBarcodeServiceProvider.get(), dispatcherProvider.get());
  }

  public static StoresBarcodeDataSourceDefault_Factory create(
      InstanceProvider<NetworkStatus> networkStatusProvider,
      InstanceProvider<StoreBarcodeService> storeBarcodeServiceProvider,
      InstanceProvider<CoroutineDispatcher> dispatcherProvider) {
    return new StoresBarcodeDataSourceDefault_Factory(networkStatusProvider, storeBarcodeServiceProvider, dispatcherProvider);
  }

  public static StoresBarcodeDataSourceDefault newInstance(
      NetworkStatus networkStatus, StoreBarcodeService storeBarcodeService,
      CoroutineDispatcher dispatcher) {
    return new StoresBarcodeDataSourceDefault(networkStatus, storeBarcodeService, dispatcher);
  }
}
