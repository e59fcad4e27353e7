/*
 * Makes a NetworkStatus from an Android Context. get resolves the stored Context provider and
 * passes the Context to NetworkModule.INSTANCE.provideNetworkStatus through the static
 * provideNetworkStatus.
 */
package com.vallario.data.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.vallario.data.common.NetworkStatus;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkStatusFactory implements Factory<NetworkStatus> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideNetworkStatusFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkStatus get() {
    // The Context is fetched on each call, not kept by the factory.
    return provideNetworkStatus(contextProvider.get());
  }

  public static NetworkModule_ProvideNetworkStatusFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideNetworkStatusFactory(contextProvider);
  }

  public static NetworkStatus provideNetworkStatus(Context context) {
    // checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideNetworkStatus(context));
  }
}
