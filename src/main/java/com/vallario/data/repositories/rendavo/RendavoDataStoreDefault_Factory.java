/*
 * Builds RendavoDataStoreDefault, which has no dependencies. Each get() creates a new store
 * through newInstance.
 */
package com.vallario.data.repositories.rendavo;

import javax.inject.Provider;

public final class RendavoDataStoreDefault_Factory implements Provider<RendavoDataStoreDefault> {
  @Override
  public RendavoDataStoreDefault get() {
    return newInstance();
  }

  public static RendavoDataStoreDefault_Factory create() {
    // Returns one shared factory held in a lazily initialized holder class; a factory without
    // dependencies has no state, so a single instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static RendavoDataStoreDefault newInstance() {
    return new RendavoDataStoreDefault();
  }

  private static final class InstanceHolder {
    private static final RendavoDataStoreDefault_Factory INSTANCE = new RendavoDataStoreDefault_Factory();
  }
}
