/*
 * Builds RecentlyViewedDataStoreDefault for Dagger from an Android Context provider. The Context
 * is resolved only inside get(), so each call builds a new store. newInstance accepts a Context
 * directly, and create() wraps a provider into a new factory.
 */
package com.vallario.data.repositories.product.recentlyviewed;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecentlyViewedDataStoreDefault_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public RecentlyViewedDataStoreDefault_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentlyViewedDataStoreDefault get() {
    return newInstance(contextProvider.get());
  }

  public static RecentlyViewedDataStoreDefault_Factory create(Provider<Context> contextProvider) {
    return new RecentlyViewedDataStoreDefault_Factory(contextProvider);
  }

  public static RecentlyViewedDataStoreDefault newInstance(Context context) {
    return new RecentlyViewedDataStoreDefault(context);
  }
}
