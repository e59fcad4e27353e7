/*
 * Supplies a second Gson binding, built by NetworkModule.INSTANCE.provideGsonWithTypeAdapters from
 * only the ResetDeliveryTypeAdapter, while provideGson takes four adapters. get resolves the
 * adapter provider on each call and defers to the static method.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.privirio.meshcommercesdk.retrofit.adapter.ResetDeliveryTypeAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideGsonWithTypeAdaptersFactory implements Factory<Gson> {
  /**
   * Resolved in get, not in the constructor, so the adapter is fetched again on every call.
   */
  private final Provider<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider;

  public NetworkModule_ProvideGsonWithTypeAdaptersFactory(
      Provider<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    this.resetDeliveryTypeAdapterProvider = resetDeliveryTypeAdapterProvider;
  }

  @Override
  public Gson get() {
    return provideGsonWithTypeAdapters(resetDeliveryTypeAdapterProvider.get());
  }

  public static NetworkModule_ProvideGsonWithTypeAdaptersFactory create(
      Provider<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    return new NetworkModule_ProvideGsonWithTypeAdaptersFactory(resetDeliveryTypeAdapterProvider);
  }

  public static Gson provideGsonWithTypeAdapters(ResetDeliveryTypeAdapter resetDeliveryTypeAdapter) {
    // A null Gson from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideGsonWithTypeAdapters(resetDeliveryTypeAdapter));
  }
}
