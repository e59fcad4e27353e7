package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.services.PaymentService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.payment.PaymentDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import providers.KeyFactory;

public final class RemoteDataSourceModule_ProvidePaymentDataSourceFactory implements KeyFactory {
  private final KeyFactory<NetworkStatus> networkStatusProvider;

  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final KeyFactory<PaymentService> paymentServiceProvider;

  public RemoteDataSourceModule_ProvidePaymentDataSourceFactory(
      KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<PaymentService> paymentServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public PaymentDataSource get() {
    return providePaymentDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), paymentServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvidePaymentDataSourceFactory create(
      KeyFactory<NetworkStatus> networkStatusProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<PaymentService> paymentServiceProvider) {
    return new RemoteDataSourceModule_ProvidePaymentDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, paymentServiceProvider);
  }

  public static PaymentDataSource providePaymentDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, PaymentService paymentService) {
    return ProviderHelper.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.providePaymentDataSource(networkStatus, fasciaConfigRepository, paymentService));
  }
}
