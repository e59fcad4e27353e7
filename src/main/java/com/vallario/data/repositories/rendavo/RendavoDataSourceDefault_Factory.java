/*
 * Assembles RendavoDataSourceDefault from four injected dependencies: network status, config
 * repository, the recommendation service and a coroutine dispatcher. get() resolves each provider
 * and forwards the values through newInstance, the only place in this factory that calls the
 * constructor. create() just wraps the providers.
 */
package com.vallario.data.repositories.rendavo;

import com.vallario.data.api.services.RendavoService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class RendavoDataSourceDefault_Factory implements Provider<RendavoDataSourceDefault> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<RendavoService> rendavoServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RendavoDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<RendavoService> rendavoServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.rendavoServiceProvider = rendavoServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RendavoDataSourceDefault get() {
    // Resolution follows the constructor order, with network status first and the dispatcher last,
    // and a new data source is built on every call.
    return newInstance(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), rendavoServiceProvider.get(), dispatcherProvider.get());
  }

  /**
   * Stores the four providers without resolving any of them.
   */
  public static RendavoDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<RendavoService> rendavoServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RendavoDataSourceDefault_Factory(networkStatusProvider, fasciaConfigRepositoryProvider, rendavoServiceProvider, dispatcherProvider);
  }

  /**
   * Arguments are passed by position, so this parameter list must follow the
   * RendavoDataSourceDefault constructor whenever that constructor changes.
   */
  public static RendavoDataSourceDefault newInstance(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, RendavoService rendavoService,
      CoroutineDispatcher dispatcher) {
    return new RendavoDataSourceDefault(networkStatus, fasciaConfigRepository, rendavoService, dispatcher);
  }
}
