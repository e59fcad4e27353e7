package com.vallario.data.di;

import au.d_2;

import com.vallario.data.api.services.WishListService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.wishlist.WishListDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import su.a_2;

public final class RemoteDataSourceModule_ProvideWishListDataSourceFactory implements a_2<WishListDataSource> {
  private final a_2<WishListService> serviceProvider;

  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideWishListDataSourceFactory(
      a_2<WishListService> serviceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public WishListDataSource get() {
    return provideWishListDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideWishListDataSourceFactory create(
      a_2<WishListService> serviceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideWishListDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static WishListDataSource provideWishListDataSource(WishListService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    return d_2.d(RemoteDataSourceModule.INSTANCE.provideWishListDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
