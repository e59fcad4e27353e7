/*
 * Builds a ProductDataSource from the product service, the network status and the fascia
 * configuration repository. get() resolves the three stored Providers and passes them through the
 * static provide method to the shared module INSTANCE, which must not return null. Nothing is
 * cached here, so each get() call yields the module's current result.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.ProductService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.product.ProductDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideProductRemoteDataSourceFactory implements Factory {
  /**
   * The Providers stay unresolved until get(), so no product service is built when the factory is
   * created.
   */
  private final Provider<ProductService> serviceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideProductRemoteDataSourceFactory(
      Provider<ProductService> serviceProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public ProductDataSource get() {
    // The service, network status and repository are resolved in that order, matching the module
    // parameters.
    return provideProductRemoteDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideProductRemoteDataSourceFactory create(
      Provider<ProductService> serviceProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    // Returns a new factory wrapping the three Providers.
    return new RemoteDataSourceModule_ProvideProductRemoteDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static ProductDataSource provideProductRemoteDataSource(ProductService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    // Throws NullPointerException if the module returns null, so the error surfaces where the data
    // source is injected.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideProductRemoteDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
