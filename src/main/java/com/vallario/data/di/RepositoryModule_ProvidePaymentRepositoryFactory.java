/*
 * Supplies a PaymentRepository built from a PaymentDataSource and a PaymentDataStore, each taken
 * from its own provider. get() resolves both providers and hands them to the static
 * providePaymentRepository. That method delegates to RepositoryModule.INSTANCE and rejects a null
 * result. create and the constructor only store the two providers, so nothing is resolved until
 * get() runs.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.payment.PaymentDataSource;
import com.vallario.data.repositories.payment.PaymentDataStore;
import com.vallario.domain.repositories.PaymentRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final Provider<PaymentDataSource> paymentDataSourceProvider;

  private final Provider<PaymentDataStore> paymentDataStoreProvider;

  public RepositoryModule_ProvidePaymentRepositoryFactory(
      Provider<PaymentDataSource> paymentDataSourceProvider,
      Provider<PaymentDataStore> paymentDataStoreProvider) {
    this.paymentDataSourceProvider = paymentDataSourceProvider;
    this.paymentDataStoreProvider = paymentDataStoreProvider;
  }

  @Override
  public PaymentRepository get() {
    // Java evaluates arguments left to right, so the data source provider is always queried before
    // the data store provider.
    return providePaymentRepository(paymentDataSourceProvider.get(), paymentDataStoreProvider.get());
  }

  public static RepositoryModule_ProvidePaymentRepositoryFactory create(
      Provider<PaymentDataSource> paymentDataSourceProvider,
      Provider<PaymentDataStore> paymentDataStoreProvider) {
    return new RepositoryModule_ProvidePaymentRepositoryFactory(paymentDataSourceProvider, paymentDataStoreProvider);
  }

  public static PaymentRepository providePaymentRepository(PaymentDataSource paymentDataSource,
      PaymentDataStore paymentDataStore) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePaymentRepository(paymentDataSource, paymentDataStore));
  }
}
