/*
 * Produces a CaldetorDataSource by resolving a NetworkStatus, a FasciaConfigRepository and a
 * CaldetorService from providers and passing them, in that order, to
 * RemoteDataSourceModule.INSTANCE. The constructor and create() only store the providers, and
 * get() resolves them. The static provideCaldetorDataSource makes the call and does the null
 * check, so code that already holds the three objects can call it directly.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.CaldetorService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.caldetor.CaldetorDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideCaldetorDataSourceFactory implements Factory<CaldetorDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;
  private final Provider<CaldetorService> caldetorServiceProvider;

  public RemoteDataSourceModule_ProvideCaldetorDataSourceFactory(
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<CaldetorService> caldetorServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.caldetorServiceProvider = caldetorServiceProvider;
  }

  @Override
  public CaldetorDataSource get() {
    // Each call resolves all three providers again, left to right. The result is shared only if
    // the providers or the module share it.
    return provideCaldetorDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), caldetorServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCaldetorDataSourceFactory create(
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<CaldetorService> caldetorServiceProvider) {
    return new RemoteDataSourceModule_ProvideCaldetorDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, caldetorServiceProvider);
  }

  public static CaldetorDataSource provideCaldetorDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, CaldetorService caldetorService) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideCaldetorDataSource(networkStatus, fasciaConfigRepository, caldetorService));
  }
}
