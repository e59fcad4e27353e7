/*
 * Turns a Retrofit into a GiftCardService. get pulls the Retrofit from its provider, and the
 * static provideGiftCardService passes it to NetworkModule.INSTANCE and checks the result for
 * null.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.GiftCardService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideGiftCardServiceFactory implements Factory<GiftCardService> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * The provider is only stored here; resolution waits for get, and each get call resolves it
   * again.
   */
  public NetworkModule_ProvideGiftCardServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GiftCardService get() {
    return provideGiftCardService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideGiftCardServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGiftCardServiceFactory(retrofitProvider);
  }

  public static GiftCardService provideGiftCardService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideGiftCardService(retrofit));
  }
}
