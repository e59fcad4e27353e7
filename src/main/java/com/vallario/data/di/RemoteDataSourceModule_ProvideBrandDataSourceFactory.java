/*
 * Builds a BrandDataSource for the dependency graph from a BrandsListService, a NetworkStatus and
 * a FasciaConfigRepository, each drawn from its own Provider when get() runs. The work is
 * delegated to RemoteDataSourceModule.INSTANCE. This class keeps only the providers and no cache,
 * so repeated get() calls reach the module each time.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.BrandsListService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.brands.BrandDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideBrandDataSourceFactory implements Factory<BrandDataSource> {
  private final Provider<BrandsListService> serviceProvider;
  private final Provider<NetworkStatus> networkStatusProvider;
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  /**
   * Stores the providers without calling them. Nothing is resolved until get(), so building the
   * factory creates none of the services.
   */
  public RemoteDataSourceModule_ProvideBrandDataSourceFactory(
        Provider<BrandsListService> serviceProvider,
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public BrandDataSource get() {
    return provideBrandDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideBrandDataSourceFactory create(
        Provider<BrandsListService> serviceProvider,
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideBrandDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static BrandDataSource provideBrandDataSource(BrandsListService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    // A null result from the module method fails here with a NullPointerException instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideBrandDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
