/*
 * Supplies a GiftCardRepository by passing one GiftCardDataSource, fetched from its provider, to
 * RepositoryModule.INSTANCE.provideGiftCardRepository. The factory stores only that provider,
 * reads it on each get call and repeats the module call each time, so any sharing of the
 * repository comes from the module or the provider.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.giftcard.GiftCardDataSource;
import com.vallario.domain.repositories.GiftCardRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideGiftCardRepositoryFactory implements Factory<GiftCardRepository> {
  private final Provider<GiftCardDataSource> giftCardDataSourceProvider;

  public RepositoryModule_ProvideGiftCardRepositoryFactory(
      Provider<GiftCardDataSource> giftCardDataSourceProvider) {
    this.giftCardDataSourceProvider = giftCardDataSourceProvider;
  }

  public static RepositoryModule_ProvideGiftCardRepositoryFactory create(
      Provider<GiftCardDataSource> giftCardDataSourceProvider) {
    return new RepositoryModule_ProvideGiftCardRepositoryFactory(giftCardDataSourceProvider);
  }

  /**
   * A null module result throws NullPointerException here.
   */
  public static GiftCardRepository provideGiftCardRepository(
      GiftCardDataSource giftCardDataSource) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideGiftCardRepository(giftCardDataSource));
  }

  @Override
  public GiftCardRepository get() {
    return provideGiftCardRepository(giftCardDataSourceProvider.get());
  }
}
