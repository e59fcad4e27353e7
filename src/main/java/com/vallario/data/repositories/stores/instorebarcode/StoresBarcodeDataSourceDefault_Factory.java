/*
 * Supplies StoresBarcodeDataSourceDefault objects through Dagger's Factory interface, holding
 * three Providers for a NetworkStatus, a StoreBarcodeService and a CoroutineDispatcher. The static
 * create method stores the providers, get resolves all three and passes them to newInstance, and
 * newInstance calls the constructor directly, so its argument order must match that constructor.
 */
package com.vallario.data.repositories.stores.instorebarcode;

import com.vallario.data.api.services.StoreBarcodeService;
import com.vallario.data.common.NetworkStatus;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class StoresBarcodeDataSourceDefault_Factory implements Factory {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<StoreBarcodeService> storeBarcodeServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public StoresBarcodeDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<StoreBarcodeService> storeBarcodeServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.storeBarcodeServiceProvider = storeBarcodeServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StoresBarcodeDataSourceDefault get() {
    // The providers are resolved in constructor order on every call: network status first, then
    // the service, then the dispatcher. Each get therefore yields a new data source object.
    return newInstance(networkStatusProvider.get(), storeBarcodeServiceProvider.get(), dispatcherProvider.get());
  }

  public static StoresBarcodeDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<StoreBarcodeService> storeBarcodeServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new StoresBarcodeDataSourceDefault_Factory(networkStatusProvider, storeBarcodeServiceProvider, dispatcherProvider);
  }

  public static StoresBarcodeDataSourceDefault newInstance(
      NetworkStatus networkStatus, StoreBarcodeService storeBarcodeService,
      CoroutineDispatcher dispatcher) {
    return new StoresBarcodeDataSourceDefault(networkStatus, storeBarcodeService, dispatcher);
  }
}
