/*
 * Builds HomeDataSourceDefault instances for dependency injection. The factory holds one Provider
 * per constructor dependency. Each get() call asks every provider for a value and passes the
 * values, in constructor order, to newInstance. create() only wraps the five providers in a
 * factory. newInstance() lets a caller that already holds the dependencies build the object
 * without providers.
 */
package com.vallario.data.repositories.home;

import com.vallario.data.api.services.AmazonHomeContentService;
import com.vallario.data.api.services.HomeContentService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class HomeDataSourceDefault_Factory implements Provider<HomeDataSourceDefault> {
  private final Provider<HomeContentService> homeContentServiceProvider;

  private final Provider<AmazonHomeContentService> amazonHomeContentServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public HomeDataSourceDefault_Factory(Provider<HomeContentService> homeContentServiceProvider,
      Provider<AmazonHomeContentService> amazonHomeContentServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.homeContentServiceProvider = homeContentServiceProvider;
    this.amazonHomeContentServiceProvider = amazonHomeContentServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public HomeDataSourceDefault get() {
    // Nothing is cached, so every call builds a new data source, and whether two calls share a
    // dependency depends on what each Provider returns. The argument order must match the
    // HomeDataSourceDefault constructor: content service, fallback service, dispatcher, network
    // status, config repository.
    return newInstance(homeContentServiceProvider.get(), amazonHomeContentServiceProvider.get(), dispatcherProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  /**
   * Static entry point that only calls the constructor; the providers are stored as given and are
   * not called until get().
   */
  public static HomeDataSourceDefault_Factory create(
      Provider<HomeContentService> homeContentServiceProvider,
      Provider<AmazonHomeContentService> amazonHomeContentServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new HomeDataSourceDefault_Factory(homeContentServiceProvider, amazonHomeContentServiceProvider, dispatcherProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  /**
   * Performs the actual construction, so a change to the HomeDataSourceDefault constructor
   * signature needs this method and the get() call updated together.
   */
  public static HomeDataSourceDefault newInstance(HomeContentService homeContentService,
      AmazonHomeContentService amazonHomeContentService, CoroutineDispatcher dispatcher,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    return new HomeDataSourceDefault(homeContentService, amazonHomeContentService, dispatcher, networkStatus, fasciaConfigRepository);
  }
}
