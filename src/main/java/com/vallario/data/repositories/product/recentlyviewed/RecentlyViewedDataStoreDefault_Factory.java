package com.vallario.data.repositories.product.recentlyviewed;

import android.content.Context;

import su.a_2;

public final class RecentlyViewedDataStoreDefault_Factory implements a_2 {
  private final a_2<Context> contextProvider;

  public RecentlyViewedDataStoreDefault_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentlyViewedDataStoreDefault get() {
    return newInstance(contextProvider.get());
  }

  public static RecentlyViewedDataStoreDefault_Factory create(a_2<Context> contextProvider) {
    return new RecentlyViewedDataStoreDefault_Factory(contextProvider);
  }

  public static RecentlyViewedDataStoreDefault newInstance(Context context) {
    return new RecentlyViewedDataStoreDefault(context);
  }
}
