/*
 * Creates a NavigationService from a Retrofit. get resolves the stored provider, and the static
 * provideNavigationService hands that Retrofit to NetworkModule.INSTANCE.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.NavigationService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideNavigationServiceFactory implements Factory<NavigationService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideNavigationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NavigationService get() {
    return provideNavigationService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideNavigationServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideNavigationServiceFactory(retrofitProvider);
  }

  /**
   * Callers already holding a Retrofit can use this static method directly; a null from the module
   * throws NullPointerException instead of reaching them.
   */
  public static NavigationService provideNavigationService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideNavigationService(retrofit));
  }
}
