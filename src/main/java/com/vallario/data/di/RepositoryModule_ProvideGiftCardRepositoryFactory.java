package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.giftcard.GiftCardDataSource;
import com.vallario.domain.repositories.GiftCardRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideGiftCardRepositoryFactory implements KeyFactory<GiftCardRepository> {
  private final KeyFactory<GiftCardDataSource> giftCardDataSourceProvider;

  public RepositoryModule_ProvideGiftCardRepositoryFactory(
      KeyFactory<GiftCardDataSource> giftCardDataSourceProvider) {
    this.giftCardDataSourceProvider = giftCardDataSourceProvider;
  }

  public static RepositoryModule_ProvideGiftCardRepositoryFactory create(
      KeyFactory<GiftCardDataSource> giftCardDataSourceProvider) {
    return new RepositoryModule_ProvideGiftCardRepositoryFactory(giftCardDataSourceProvider);
  }

  public static GiftCardRepository provideGiftCardRepository(
      GiftCardDataSource giftCardDataSource) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideGiftCardRepository(giftCardDataSource));
  }

  @Override
  public GiftCardRepository get() {
    return provideGiftCardRepository(giftCardDataSourceProvider.get());
  }
}
