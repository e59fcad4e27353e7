/*
 * Builds a PaymentDataSource from the network status, the fascia configuration repository and the
 * payment service. get() takes one value from each stored Provider and passes them to the static
 * provide method, which calls the shared module INSTANCE and refuses a null result. The factory
 * itself keeps no result, so every get() call reaches the module.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.services.PaymentService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.payment.PaymentDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvidePaymentDataSourceFactory implements Factory {
  /**
   * Only Providers are stored, so the payment service and the other inputs are built lazily when
   * get() runs.
   */
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public RemoteDataSourceModule_ProvidePaymentDataSourceFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<PaymentService> paymentServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public PaymentDataSource get() {
    // Arguments are resolved left to right, network status first and payment service last, once
    // per call.
    return providePaymentDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), paymentServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvidePaymentDataSourceFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<PaymentService> paymentServiceProvider) {
    // Each call wraps the given Providers in a new factory.
    return new RemoteDataSourceModule_ProvidePaymentDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, paymentServiceProvider);
  }

  public static PaymentDataSource providePaymentDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, PaymentService paymentService) {
    // Throws NullPointerException if the module yields null, so no payment code receives null from
    // this binding.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.providePaymentDataSource(networkStatus, fasciaConfigRepository, paymentService));
  }
}
