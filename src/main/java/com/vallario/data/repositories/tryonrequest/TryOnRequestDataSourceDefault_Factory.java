package com.vallario.data.repositories.tryonrequest;

import com.vallario.data.api.services.TryOnRequestService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import di.InstanceProvider;

@SuppressWarnings("rawtypes")
public final class TryOnRequestDataSourceDefault_Factory implements InstanceProvider {

  private final InstanceProvider<NetworkStatus> networkStatusProvider;

  private final InstanceProvider<TryOnRequestService> tryOnRequestServiceProvider;

  private final InstanceProvider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final InstanceProvider<CoroutineDispatcher> dispatcherProvider;

  public TryOnRequestDataSourceDefault_Factory(InstanceProvider<NetworkStatus> networkStatusProvider,
      InstanceProvider<TryOnRequestService> tryOnRequestServiceProvider,
      InstanceProvider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      InstanceProvider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.tryOnRequestServiceProvider = tryOnRequestServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TryOnRequestDataSourceDefault get() {
    return newInstance(networkStatusProvider.get(), tryOnRequestServiceProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static TryOnRequestDataSourceDefault_Factory create(
      InstanceProvider<NetworkStatus> networkStatusProvider,
      InstanceProvider<TryOnRequestService> tryOnRequestServiceProvider,
      InstanceProvider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      InstanceProvider<CoroutineDispatcher> dispatcherProvider) {
    return new TryOnRequestDataSourceDefault_Factory(networkStatusProvider, tryOnRequestServiceProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  public static TryOnRequestDataSourceDefault newInstance(NetworkStatus networkStatus,
      TryOnRequestService tryOnRequestService, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new TryOnRequestDataSourceDefault(networkStatus, tryOnRequestService, fasciaConfigRepository, dispatcher);
  }
}
