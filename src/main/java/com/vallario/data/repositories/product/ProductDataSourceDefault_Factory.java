/*
 * Builds ProductDataSourceDefault for Dagger from four providers: network status, a
 * ProductService, a FasciaConfigRepository and a coroutine dispatcher. The constructor only stores
 * the providers and resolves none of them. Each get() call then asks every provider again and
 * constructs a new data source from what they return. create() wraps providers into a new factory.
 * newInstance() skips providers entirely and takes dependencies that already exist.
 */
package com.vallario.data.repositories.product;

import com.vallario.data.api.services.ProductService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductDataSourceDefault_Factory implements Factory {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ProductDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<ProductService> productServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.productServiceProvider = productServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProductDataSourceDefault get() {
    // The providers are read in the same order as newInstance's parameters. Whether two calls
    // share a dependency depends on the provider's own scoping, not on this factory.
    return newInstance(networkStatusProvider.get(), productServiceProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ProductDataSourceDefault_Factory create(Provider<NetworkStatus> networkStatusProvider,
      Provider<ProductService> productServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ProductDataSourceDefault_Factory(networkStatusProvider, productServiceProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * get() uses this, and callers that already hold the four objects can call it directly.
   */
  public static ProductDataSourceDefault newInstance(NetworkStatus networkStatus,
      ProductService productService, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new ProductDataSourceDefault(networkStatus, productService, fasciaConfigRepository, dispatcher);
  }
}
