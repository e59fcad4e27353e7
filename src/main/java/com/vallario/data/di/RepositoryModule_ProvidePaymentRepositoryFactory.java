package com.vallario.data.di;

import helpers.ProviderHelper;

import com.vallario.data.repositories.payment.PaymentDataSource;
import com.vallario.data.repositories.payment.PaymentDataStore;
import com.vallario.domain.repositories.PaymentRepository;

import inject.NetworkModule2;

public final class RepositoryModule_ProvidePaymentRepositoryFactory implements NetworkModule2<PaymentRepository> {
  private final NetworkModule2<PaymentDataSource> paymentDataSourceProvider;

  private final NetworkModule2<PaymentDataStore> paymentDataStoreProvider;

  public RepositoryModule_ProvidePaymentRepositoryFactory(
      NetworkModule2<PaymentDataSource> paymentDataSourceProvider,
      NetworkModule2<PaymentDataStore> paymentDataStoreProvider) {
    this.paymentDataSourceProvider = paymentDataSourceProvider;
    this.paymentDataStoreProvider = paymentDataStoreProvider;
  }

  @Override
  public PaymentRepository get() {
    return providePaymentRepository(paymentDataSourceProvider.get(), paymentDataStoreProvider.get());
  }

  public static RepositoryModule_ProvidePaymentRepositoryFactory create(
      NetworkModule2<PaymentDataSource> paymentDataSourceProvider,
      NetworkModule2<PaymentDataStore> paymentDataStoreProvider) {
    return new RepositoryModule_ProvidePaymentRepositoryFactory(paymentDataSourceProvider, paymentDataStoreProvider);
  }

  public static PaymentRepository providePaymentRepository(PaymentDataSource paymentDataSource,
      PaymentDataStore paymentDataStore) {
    return ProviderHelper.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePaymentRepository(paymentDataSource, paymentDataStore));
  }
}
