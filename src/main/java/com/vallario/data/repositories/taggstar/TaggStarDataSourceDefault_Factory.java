package com.vallario.data.repositories.taggstar;

import com.vallario.data.api.services.TaggStarService;
import com.vallario.data.common.NetworkStatus;

import kotlinx.coroutines.CoroutineDispatcher;

import di.InstanceProvider;

@SuppressWarnings("rawtypes")
public final class TaggStarDataSourceDefault_Factory implements InstanceProvider {
  private final InstanceProvider<TaggStarService> taggStarServiceProvider;

  private final InstanceProvider<NetworkStatus> networkStatusProvider;

  private final InstanceProvider<CoroutineDispatcher> dispatcherProvider;

  public TaggStarDataSourceDefault_Factory(InstanceProvider<TaggStarService> taggStarServiceProvider,
      InstanceProvider<NetworkStatus> networkStatusProvider,
      InstanceProvider<CoroutineDispatcher> dispatcherProvider) {
    this.taggStarServiceProvider = taggStarServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TaggStarDataSourceDefault get() {
    return newInstance(taggStarServiceProvider.get(), networkStatusProvider.get(), dispatcherProvider.get());
  }

  public static TaggStarDataSourceDefault_Factory create(
      InstanceProvider<TaggStarService> taggStarServiceProvider,
      InstanceProvider<NetworkStatus> networkStatusProvider,
      InstanceProvider<CoroutineDispatcher> dispatcherProvider) {
    return new TaggStarDataSourceDefault_Factory(taggStarServiceProvider, networkStatusProvider, dispatcherProvider);
  }

  public static TaggStarDataSourceDefault newInstance(TaggStarService taggStarService,
      NetworkStatus networkStatus, CoroutineDispatcher dispatcher) {
    return new TaggStarDataSourceDefault(taggStarService, networkStatus, dispatcher);
  }
}
