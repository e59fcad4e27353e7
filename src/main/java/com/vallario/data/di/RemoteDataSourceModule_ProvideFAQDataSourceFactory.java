/*
 * Makes a FAQDataSource from a NetworkStatus and an FAQService. Unlike the other data-source
 * factories here, it takes no FasciaConfigRepository. get() resolves both providers, network
 * status first. The static provideFAQDataSource then passes them to
 * RemoteDataSourceModule.INSTANCE and rejects a null result.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.FAQService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.faq.FAQDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideFAQDataSourceFactory implements Factory<FAQDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;
  private final Provider<FAQService> faqServiceProvider;

  public RemoteDataSourceModule_ProvideFAQDataSourceFactory(
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FAQService> faqServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.faqServiceProvider = faqServiceProvider;
  }

  @Override
  public FAQDataSource get() {
    // Both providers are asked again on every call, and the factory keeps no built source.
    return provideFAQDataSource(networkStatusProvider.get(), faqServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideFAQDataSourceFactory create(
        Provider<NetworkStatus> networkStatusProvider,
        Provider<FAQService> faqServiceProvider) {
    return new RemoteDataSourceModule_ProvideFAQDataSourceFactory(networkStatusProvider, faqServiceProvider);
  }

  public static FAQDataSource provideFAQDataSource(NetworkStatus networkStatus,
      FAQService faqService) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(RemoteDataSourceModule.INSTANCE.provideFAQDataSource(networkStatus, faqService));
  }
}
