package com.vallario.data.di;

import checks.ProviderHelper;

import com.google.gson.Gson;
import com.vallario.data.api.adapter.BannerTypeAdapter;
import com.vallario.data.api.adapter.NavigationTypeAdapter;
import com.vallario.data.api.adapter.ResetDeliveryTypeAdapter;
import com.vallario.data.api.adapter.SocialWallNavigationTypeAdapter;

import providers.KeyFactory;

public final class NetworkModule_ProvideGsonFactory implements KeyFactory<Gson> {
  private final KeyFactory<BannerTypeAdapter> bannerTypeAdapterProvider;

  private final KeyFactory<NavigationTypeAdapter> navigationTypeAdapterProvider;

  private final KeyFactory<SocialWallNavigationTypeAdapter> socialWallNavigationTypeAdapterProvider;

  private final KeyFactory<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider;

  public NetworkModule_ProvideGsonFactory(KeyFactory<BannerTypeAdapter> bannerTypeAdapterProvider,
      KeyFactory<NavigationTypeAdapter> navigationTypeAdapterProvider,
      KeyFactory<SocialWallNavigationTypeAdapter> socialWallNavigationTypeAdapterProvider,
      KeyFactory<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    this.bannerTypeAdapterProvider = bannerTypeAdapterProvider;
    this.navigationTypeAdapterProvider = navigationTypeAdapterProvider;
    this.socialWallNavigationTypeAdapterProvider = socialWallNavigationTypeAdapterProvider;
    this.resetDeliveryTypeAdapterProvider = resetDeliveryTypeAdapterProvider;
  }

  @Override
  public Gson get() {
    return provideGson(bannerTypeAdapterProvider.get(), navigationTypeAdapterProvider.get(), socialWallNavigationTypeAdapterProvider.get(), resetDeliveryTypeAdapterProvider.get());
  }

  public static NetworkModule_ProvideGsonFactory create(
      KeyFactory<BannerTypeAdapter> bannerTypeAdapterProvider,
      KeyFactory<NavigationTypeAdapter> navigationTypeAdapterProvider,
      KeyFactory<SocialWallNavigationTypeAdapter> socialWallNavigationTypeAdapterProvider,
      KeyFactory<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    return new NetworkModule_ProvideGsonFactory(bannerTypeAdapterProvider, navigationTypeAdapterProvider, socialWallNavigationTypeAdapterProvider, resetDeliveryTypeAdapterProvider);
  }

  public static Gson provideGson(BannerTypeAdapter bannerTypeAdapter,
      NavigationTypeAdapter navigationTypeAdapter,
      SocialWallNavigationTypeAdapter socialWallNavigationTypeAdapter,
      ResetDeliveryTypeAdapter resetDeliveryTypeAdapter) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideGson(bannerTypeAdapter, navigationTypeAdapter, socialWallNavigationTypeAdapter, resetDeliveryTypeAdapter));
  }
}
