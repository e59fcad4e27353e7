package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.services.FAQService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.faq.FAQDataSource;

import inject.KeyFactory;

public final class RemoteDataSourceModule_ProvideFAQDataSourceFactory implements KeyFactory<FAQDataSource> {
  private final KeyFactory<NetworkStatus> networkStatusProvider;
  private final KeyFactory<FAQService> faqServiceProvider;

  public RemoteDataSourceModule_ProvideFAQDataSourceFactory(
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FAQService> faqServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.faqServiceProvider = faqServiceProvider;
  }

  @Override
  public FAQDataSource get() {
    return provideFAQDataSource(networkStatusProvider.get(), faqServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideFAQDataSourceFactory create(
        KeyFactory<NetworkStatus> networkStatusProvider,
        KeyFactory<FAQService> faqServiceProvider) {
    return new RemoteDataSourceModule_ProvideFAQDataSourceFactory(networkStatusProvider, faqServiceProvider);
  }

  public static FAQDataSource provideFAQDataSource(NetworkStatus networkStatus,
      FAQService faqService) {
    return ProviderHelper.checkNotNull(RemoteDataSourceModule.INSTANCE.provideFAQDataSource(networkStatus, faqService));
  }
}
