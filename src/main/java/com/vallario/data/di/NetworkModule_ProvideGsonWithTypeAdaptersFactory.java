package com.vallario.data.di;

import checks.ProviderHelper;

import com.google.gson.Gson;
import com.vallario.data.api.adapter.ResetDeliveryTypeAdapter;

import providers.KeyFactory;

public final class NetworkModule_ProvideGsonWithTypeAdaptersFactory implements KeyFactory<Gson> {
  private final KeyFactory<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider;

  public NetworkModule_ProvideGsonWithTypeAdaptersFactory(
      KeyFactory<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    this.resetDeliveryTypeAdapterProvider = resetDeliveryTypeAdapterProvider;
  }

  @Override
  public Gson get() {
    return provideGsonWithTypeAdapters(resetDeliveryTypeAdapterProvider.get());
  }

  public static NetworkModule_ProvideGsonWithTypeAdaptersFactory create(
      KeyFactory<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    return new NetworkModule_ProvideGsonWithTypeAdaptersFactory(resetDeliveryTypeAdapterProvider);
  }

  public static Gson provideGsonWithTypeAdapters(ResetDeliveryTypeAdapter resetDeliveryTypeAdapter) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideGsonWithTypeAdapters(resetDeliveryTypeAdapter));
  }
}
