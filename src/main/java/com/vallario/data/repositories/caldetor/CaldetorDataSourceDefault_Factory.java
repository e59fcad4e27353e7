/*
 * Dagger factory that builds CaldetorDataSourceDefault from four providers: network status, the
 * fascia config repository, the Caldetor service and a coroutine dispatcher. The constructor only
 * stores the providers. Nothing is resolved until get() runs, which pulls one value from each
 * provider and hands them to newInstance. create and newInstance are static entry points: the
 * first wraps providers in a factory, and the second builds the data source directly from ready
 * values.
 */
package com.vallario.data.repositories.caldetor;

import com.vallario.data.api.services.CaldetorService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CaldetorDataSourceDefault_Factory implements Factory<CaldetorDataSourceDefault> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CaldetorService> caldetorServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CaldetorDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CaldetorService> caldetorServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.caldetorServiceProvider = caldetorServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static CaldetorDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CaldetorService> caldetorServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CaldetorDataSourceDefault_Factory(networkStatusProvider, fasciaConfigRepositoryProvider, caldetorServiceProvider, dispatcherProvider);
  }

  public static CaldetorDataSourceDefault newInstance(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, CaldetorService caldetorService,
      CoroutineDispatcher dispatcher) {
    // The argument order is networkStatus, fasciaConfigRepository, caldetorService, dispatcher.
    // The counties factory puts its service before the repository, so keep each call matched to
    // its own constructor.
    return new CaldetorDataSourceDefault(networkStatus, fasciaConfigRepository, caldetorService, dispatcher);
  }

  @Override
  public CaldetorDataSourceDefault get() {
    // Every call resolves each provider anew, so whether instances are shared depends on how those
    // providers are scoped.
    return newInstance(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), caldetorServiceProvider.get(), dispatcherProvider.get());
  }
}
