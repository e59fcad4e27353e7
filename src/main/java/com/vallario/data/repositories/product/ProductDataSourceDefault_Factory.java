package com.vallario.data.repositories.product;

import com.vallario.data.api.services.ProductService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import su.a_2;

public final class ProductDataSourceDefault_Factory implements a_2 {
  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<ProductService> productServiceProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final a_2<CoroutineDispatcher> dispatcherProvider;

  public ProductDataSourceDefault_Factory(a_2<NetworkStatus> networkStatusProvider,
      a_2<ProductService> productServiceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.productServiceProvider = productServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProductDataSourceDefault get() {
    return newInstance(networkStatusProvider.get(), productServiceProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ProductDataSourceDefault_Factory create(a_2<NetworkStatus> networkStatusProvider,
      a_2<ProductService> productServiceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    return new ProductDataSourceDefault_Factory(networkStatusProvider, productServiceProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  public static ProductDataSourceDefault newInstance(NetworkStatus networkStatus,
      ProductService productService, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new ProductDataSourceDefault(networkStatus, productService, fasciaConfigRepository, dispatcher);
  }
}
