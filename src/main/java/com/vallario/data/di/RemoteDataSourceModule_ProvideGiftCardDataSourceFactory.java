package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.GiftCardService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.giftcard.GiftCardDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvideGiftCardDataSourceFactory implements KeyFactory {
  private final KeyFactory<NetworkStatus> networkStatusProvider;

  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final KeyFactory<GiftCardService> giftCardServiceProvider;

  public RemoteDataSourceModule_ProvideGiftCardDataSourceFactory(
      KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<GiftCardService> giftCardServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.giftCardServiceProvider = giftCardServiceProvider;
  }

  @Override
  public GiftCardDataSource get() {
    return provideGiftCardDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), giftCardServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideGiftCardDataSourceFactory create(
      KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<GiftCardService> giftCardServiceProvider) {
    return new RemoteDataSourceModule_ProvideGiftCardDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, giftCardServiceProvider);
  }

  public static GiftCardDataSource provideGiftCardDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, GiftCardService giftCardService) {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideGiftCardDataSource(networkStatus, fasciaConfigRepository, giftCardService));
  }
}
