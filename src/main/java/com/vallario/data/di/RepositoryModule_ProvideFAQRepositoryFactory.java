package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.repositories.faq.FAQDataSource;
import com.vallario.data.repositories.faq.FAQDataStore;
import com.vallario.domain.repositories.FAQRepository;

import inject.KeyFactory;

public final class RepositoryModule_ProvideFAQRepositoryFactory implements KeyFactory<FAQRepository> {
  private final KeyFactory<FAQDataSource> faqDataSourceProvider;

  private final KeyFactory<FAQDataStore> faqDataStoreProvider;

  public RepositoryModule_ProvideFAQRepositoryFactory(
      KeyFactory<FAQDataSource> faqDataSourceProvider,
      KeyFactory<FAQDataStore> faqDataStoreProvider) {
    this.faqDataSourceProvider = faqDataSourceProvider;
    this.faqDataStoreProvider = faqDataStoreProvider;
  }

  public static RepositoryModule_ProvideFAQRepositoryFactory create(
      KeyFactory<FAQDataSource> faqDataSourceProvider,
      KeyFactory<FAQDataStore> faqDataStoreProvider) {
    return new RepositoryModule_ProvideFAQRepositoryFactory(faqDataSourceProvider, faqDataStoreProvider);
  }

  public static FAQRepository provideFAQRepository(FAQDataSource faqDataSource,
      FAQDataStore faqDataStore) {
    return ProviderHelper.checkNotNull(RepositoryModule.INSTANCE.provideFAQRepository(faqDataSource, faqDataStore));
  }

  @Override
  public FAQRepository get() {
    return provideFAQRepository(faqDataSourceProvider.get(), faqDataStoreProvider.get());
  }
}
