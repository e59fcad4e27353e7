/*
 * Dagger factory for DefaultGetCountriesDataSource that stores three providers. Each get call
 * resolves them and passes the instances to newInstance. The argument order is network status,
 * service, then fascia config, which differs from the service-first order used by the address
 * factory.
 */
package com.vallario.data.repositories.billingcountries;

import com.vallario.data.api.services.CountriesService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultGetCountriesDataSource_Factory
    implements Factory {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<CountriesService> serviceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  /**
   * Only stores the providers, so creating the factory resolves no dependency.
   */
  public DefaultGetCountriesDataSource_Factory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<CountriesService> serviceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.serviceProvider = serviceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  public static DefaultGetCountriesDataSource_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<CountriesService> serviceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new DefaultGetCountriesDataSource_Factory(
        networkStatusProvider, serviceProvider, fasciaConfigRepositoryProvider);
  }

  public static DefaultGetCountriesDataSource newInstance(
      NetworkStatus networkStatus, CountriesService service,
      FasciaConfigRepository fasciaConfigRepository) {
    // Arguments follow the constructor's order, with network status before the service, so
    // swapping the two types here would not compile.
    return new DefaultGetCountriesDataSource(networkStatus, service, fasciaConfigRepository);
  }

  @Override
  public DefaultGetCountriesDataSource get() {
    // Each call creates a new data source, and whether the dependencies are shared depends on the
    // providers.
    return newInstance(networkStatusProvider.get(), serviceProvider.get(),
        fasciaConfigRepositoryProvider.get());
  }
}
