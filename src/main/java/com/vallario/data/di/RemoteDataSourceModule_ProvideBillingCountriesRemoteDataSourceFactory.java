/*
 * Supplies a CountriesDataSource to the dependency graph. It pulls a CountriesService, a
 * NetworkStatus and a FasciaConfigRepository from their providers and hands them to
 * RemoteDataSourceModule.INSTANCE. The instance path runs through get(), while the static
 * provideBillingCountriesRemoteDataSource lets callers skip the providers and pass objects they
 * already hold. Nothing is kept beyond the three providers, so each get() asks them again and
 * calls the module again.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.CountriesService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.billingcountries.CountriesDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideBillingCountriesRemoteDataSourceFactory implements Factory<CountriesDataSource> {
  private final Provider<CountriesService> serviceProvider;
  private final Provider<NetworkStatus> networkStatusProvider;
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideBillingCountriesRemoteDataSourceFactory(
        Provider<CountriesService> serviceProvider,
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public CountriesDataSource get() {
    // Java evaluates the arguments left to right, so the providers are asked in the order service,
    // network status, fascia config.
    return provideBillingCountriesRemoteDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideBillingCountriesRemoteDataSourceFactory create(
        Provider<CountriesService> serviceProvider,
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideBillingCountriesRemoteDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static CountriesDataSource provideBillingCountriesRemoteDataSource(
      CountriesService service, NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository) {
    // Preconditions.checkNotNull throws a NullPointerException if the module returns null, so
    // callers never receive a null data source.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideBillingCountriesRemoteDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
