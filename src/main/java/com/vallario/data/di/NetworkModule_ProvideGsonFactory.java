/*
 * Assembles a Gson from four type adapters, each held behind its own provider. get resolves all
 * four and hands them to the static provideGson, which delegates to
 * NetworkModule.INSTANCE.provideGson and rejects a null result. Nothing is resolved at
 * construction, so the adapters are only requested when a Gson is asked for.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.vallario.data.api.adapter.BannerTypeAdapter;
import com.vallario.data.api.adapter.NavigationTypeAdapter;
import com.privirio.meshcommercesdk.retrofit.adapter.ResetDeliveryTypeAdapter;
import com.vallario.data.api.adapter.SocialWallNavigationTypeAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final Provider<BannerTypeAdapter> bannerTypeAdapterProvider;

  private final Provider<NavigationTypeAdapter> navigationTypeAdapterProvider;

  private final Provider<SocialWallNavigationTypeAdapter> socialWallNavigationTypeAdapterProvider;

  private final Provider<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider;

  /**
   * The four providers have distinct types, so putting the arguments in the wrong order fails to
   * compile instead of wiring the wrong adapter.
   */
  public NetworkModule_ProvideGsonFactory(Provider<BannerTypeAdapter> bannerTypeAdapterProvider,
      Provider<NavigationTypeAdapter> navigationTypeAdapterProvider,
      Provider<SocialWallNavigationTypeAdapter> socialWallNavigationTypeAdapterProvider,
      Provider<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    this.bannerTypeAdapterProvider = bannerTypeAdapterProvider;
    this.navigationTypeAdapterProvider = navigationTypeAdapterProvider;
    this.socialWallNavigationTypeAdapterProvider = socialWallNavigationTypeAdapterProvider;
    this.resetDeliveryTypeAdapterProvider = resetDeliveryTypeAdapterProvider;
  }

  @Override
  public Gson get() {
    // Java evaluates arguments left to right, so on every call the adapters are resolved in this
    // order: banner, navigation, social wall navigation, then reset delivery.
    return provideGson(bannerTypeAdapterProvider.get(), navigationTypeAdapterProvider.get(), socialWallNavigationTypeAdapterProvider.get(), resetDeliveryTypeAdapterProvider.get());
  }

  public static NetworkModule_ProvideGsonFactory create(
      Provider<BannerTypeAdapter> bannerTypeAdapterProvider,
      Provider<NavigationTypeAdapter> navigationTypeAdapterProvider,
      Provider<SocialWallNavigationTypeAdapter> socialWallNavigationTypeAdapterProvider,
      Provider<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    return new NetworkModule_ProvideGsonFactory(bannerTypeAdapterProvider, navigationTypeAdapterProvider, socialWallNavigationTypeAdapterProvider, resetDeliveryTypeAdapterProvider);
  }

  public static Gson provideGson(BannerTypeAdapter bannerTypeAdapter,
      NavigationTypeAdapter navigationTypeAdapter,
      SocialWallNavigationTypeAdapter socialWallNavigationTypeAdapter,
      ResetDeliveryTypeAdapter resetDeliveryTypeAdapter) {
    // checkNotNull throws NullPointerException if the module returns null, so a Gson from this
    // factory is never null.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideGson(bannerTypeAdapter, navigationTypeAdapter, socialWallNavigationTypeAdapter, resetDeliveryTypeAdapter));
  }
}
