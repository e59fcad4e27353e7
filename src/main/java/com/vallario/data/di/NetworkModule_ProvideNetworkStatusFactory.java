package com.vallario.data.di;

import android.content.Context;

import checks.ProviderHelper;

import com.vallario.data.common.NetworkStatus;

import providers.KeyFactory;

public final class NetworkModule_ProvideNetworkStatusFactory implements KeyFactory<NetworkStatus> {
  private final KeyFactory<Context> contextProvider;

  public NetworkModule_ProvideNetworkStatusFactory(KeyFactory<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStatus get() {
    return provideNetworkStatus(contextProvider.get());
  }

  public static NetworkModule_ProvideNetworkStatusFactory create(
      KeyFactory<Context> contextProvider) {
    return new NetworkModule_ProvideNetworkStatusFactory(contextProvider);
  }

  public static NetworkStatus provideNetworkStatus(Context context) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideNetworkStatus(context));
  }
}
