/*
 * Creates LiveSearchLocalDataStoreDefault from an Android Context that the provider supplies on
 * each get(). create() wraps a context provider, and newInstance() builds directly from a Context.
 */
package com.vallario.data.repositories.livesearch;

import android.content.Context;

import javax.inject.Provider;

public final class LiveSearchLocalDataStoreDefault_Factory implements Provider<LiveSearchLocalDataStoreDefault> {
  private final Provider<Context> contextProvider;

  public LiveSearchLocalDataStoreDefault_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveSearchLocalDataStoreDefault get() {
    // Each call constructs a new store object from whatever Context the provider returns at that
    // moment.
    return newInstance(contextProvider.get());
  }

  public static LiveSearchLocalDataStoreDefault_Factory create(
      Provider<Context> contextProvider) {
    return new LiveSearchLocalDataStoreDefault_Factory(contextProvider);
  }

  public static LiveSearchLocalDataStoreDefault newInstance(Context context) {
    return new LiveSearchLocalDataStoreDefault(context);
  }
}
