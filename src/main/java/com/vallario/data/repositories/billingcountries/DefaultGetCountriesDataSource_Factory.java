package com.vallario.data.repositories.billingcountries;

import com.vallario.data.api.services.CountriesService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import su.a_2;

public final class DefaultGetCountriesDataSource_Factory
    implements a_2 {
  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<CountriesService> serviceProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public DefaultGetCountriesDataSource_Factory(
      a_2<NetworkStatus> networkStatusProvider,
      a_2<CountriesService> serviceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.serviceProvider = serviceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  public static DefaultGetCountriesDataSource_Factory create(
      a_2<NetworkStatus> networkStatusProvider,
      a_2<CountriesService> serviceProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new DefaultGetCountriesDataSource_Factory(
        networkStatusProvider, serviceProvider, fasciaConfigRepositoryProvider);
  }

  public static DefaultGetCountriesDataSource newInstance(
      NetworkStatus networkStatus, CountriesService service,
      FasciaConfigRepository fasciaConfigRepository) {
    return new DefaultGetCountriesDataSource(networkStatus, service, fasciaConfigRepository);
  }

  @Override
  public DefaultGetCountriesDataSource get() {
    return newInstance(networkStatusProvider.get(), serviceProvider.get(),
        fasciaConfigRepositoryProvider.get());
  }
}
