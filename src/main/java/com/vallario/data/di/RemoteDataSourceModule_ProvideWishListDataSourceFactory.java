/*
 * Supplies a WishListDataSource by passing a WishListService, the network status and the fascia
 * config repository to provideWishListDataSource on the RemoteDataSourceModule singleton. The
 * constructor only keeps the providers, so no dependency is built until get(). get() resolves them
 * in the order service, network status, fascia config and forwards them to the static provide
 * method, which rejects a null module result.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.WishListService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.wishlist.WishListDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideWishListDataSourceFactory implements Factory<WishListDataSource> {
  private final Provider<WishListService> serviceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideWishListDataSourceFactory(
      Provider<WishListService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  /**
   * Nothing is cached: each call asks all providers again and calls the module again.
   */
  @Override
  public WishListDataSource get() {
    return provideWishListDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideWishListDataSourceFactory create(
      Provider<WishListService> serviceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideWishListDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static WishListDataSource provideWishListDataSource(WishListService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    // A null module result becomes a NullPointerException rather than a null data source.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideWishListDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
