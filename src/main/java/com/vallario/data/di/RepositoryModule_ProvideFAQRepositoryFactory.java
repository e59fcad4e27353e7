/*
 * Supplies an FAQRepository by fetching an FAQDataSource and an FAQDataStore from their providers
 * and giving both to RepositoryModule.INSTANCE.provideFAQRepository. The providers are stored at
 * construction and only read in get, which redoes both lookups and the module call every time it
 * is invoked.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.faq.FAQDataSource;
import com.vallario.data.repositories.faq.FAQDataStore;
import com.vallario.domain.repositories.FAQRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideFAQRepositoryFactory implements Factory<FAQRepository> {
  private final Provider<FAQDataSource> faqDataSourceProvider;

  private final Provider<FAQDataStore> faqDataStoreProvider;

  public RepositoryModule_ProvideFAQRepositoryFactory(
      Provider<FAQDataSource> faqDataSourceProvider,
      Provider<FAQDataStore> faqDataStoreProvider) {
    this.faqDataSourceProvider = faqDataSourceProvider;
    this.faqDataStoreProvider = faqDataStoreProvider;
  }

  public static RepositoryModule_ProvideFAQRepositoryFactory create(
      Provider<FAQDataSource> faqDataSourceProvider,
      Provider<FAQDataStore> faqDataStoreProvider) {
    return new RepositoryModule_ProvideFAQRepositoryFactory(faqDataSourceProvider, faqDataStoreProvider);
  }

  /**
   * Throws NullPointerException rather than returning null when the module yields null.
   */
  public static FAQRepository provideFAQRepository(FAQDataSource faqDataSource,
      FAQDataStore faqDataStore) {
    return Preconditions.checkNotNull(RepositoryModule.INSTANCE.provideFAQRepository(faqDataSource, faqDataStore));
  }

  @Override
  public FAQRepository get() {
    // The data source provider is read before the store provider.
    return provideFAQRepository(faqDataSourceProvider.get(), faqDataStoreProvider.get());
  }
}
