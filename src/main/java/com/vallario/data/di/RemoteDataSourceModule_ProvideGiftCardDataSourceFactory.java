/*
 * Builds a GiftCardDataSource for the dependency graph from the network status, the fascia
 * configuration repository and the gift card service. get() takes one value from each stored
 * Provider and passes them to the static provide method, which calls the module's shared INSTANCE
 * and rejects a null result. Nothing is cached here, so each get() call asks the module again.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.GiftCardService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.giftcard.GiftCardDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideGiftCardDataSourceFactory implements Factory {
  /**
   * The three Providers are kept unresolved until get() runs, so building this factory does not
   * build its inputs.
   */
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<GiftCardService> giftCardServiceProvider;

  public RemoteDataSourceModule_ProvideGiftCardDataSourceFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<GiftCardService> giftCardServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.giftCardServiceProvider = giftCardServiceProvider;
  }

  @Override
  public GiftCardDataSource get() {
    // Arguments are evaluated left to right, so the network status is resolved before the
    // repository and the service on every call.
    return provideGiftCardDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), giftCardServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideGiftCardDataSourceFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<GiftCardService> giftCardServiceProvider) {
    // Each call returns a new factory, unlike the input-free factories that share one instance.
    return new RemoteDataSourceModule_ProvideGiftCardDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, giftCardServiceProvider);
  }

  public static GiftCardDataSource provideGiftCardDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, GiftCardService giftCardService) {
    // Throws NullPointerException if the module returns null, so a missing GiftCardDataSource
    // fails at injection time.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideGiftCardDataSource(networkStatus, fasciaConfigRepository, giftCardService));
  }
}
