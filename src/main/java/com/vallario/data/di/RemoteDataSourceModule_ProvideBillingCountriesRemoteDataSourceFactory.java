package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.CountriesService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.billingcountries.CountriesDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideBillingCountriesRemoteDataSourceFactory implements KeyFactory<CountriesDataSource> {
  private final KeyFactory<CountriesService> serviceProvider;
  private final KeyFactory<NetworkStatus> networkStatusProvider;
  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideBillingCountriesRemoteDataSourceFactory(
        KeyFactory<CountriesService> serviceProvider,
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public CountriesDataSource get() {
    return provideBillingCountriesRemoteDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideBillingCountriesRemoteDataSourceFactory create(
        KeyFactory<CountriesService> serviceProvider,
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideBillingCountriesRemoteDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static CountriesDataSource provideBillingCountriesRemoteDataSource(
      CountriesService service, NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository) {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideBillingCountriesRemoteDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
