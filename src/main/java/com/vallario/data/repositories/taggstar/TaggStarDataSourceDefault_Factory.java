/*
 * Creates TaggStarDataSourceDefault objects through Dagger's Factory interface from three
 * Providers: a TaggStarService, a NetworkStatus and a CoroutineDispatcher. get resolves each
 * provider and forwards the values to newInstance, which invokes the constructor, and create is
 * the static entry point that stores the providers.
 */
package com.vallario.data.repositories.taggstar;

import com.vallario.data.api.services.TaggStarService;
import com.vallario.data.common.NetworkStatus;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class TaggStarDataSourceDefault_Factory implements Factory {
  private final Provider<TaggStarService> taggStarServiceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TaggStarDataSourceDefault_Factory(Provider<TaggStarService> taggStarServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.taggStarServiceProvider = taggStarServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TaggStarDataSourceDefault get() {
    return newInstance(taggStarServiceProvider.get(), networkStatusProvider.get(), dispatcherProvider.get());
  }

  public static TaggStarDataSourceDefault_Factory create(
      Provider<TaggStarService> taggStarServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TaggStarDataSourceDefault_Factory(taggStarServiceProvider, networkStatusProvider, dispatcherProvider);
  }

  /**
   * The parameter order here is service, network status, dispatcher, unlike the barcode data
   * source factory, which takes network status first. Keep this order matched to the constructor
   * whenever either side changes.
   */
  public static TaggStarDataSourceDefault newInstance(TaggStarService taggStarService,
      NetworkStatus networkStatus, CoroutineDispatcher dispatcher) {
    return new TaggStarDataSourceDefault(taggStarService, networkStatus, dispatcher);
  }
}
