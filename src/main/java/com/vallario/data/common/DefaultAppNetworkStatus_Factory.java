/*
 * Dagger factory that builds a new DefaultAppNetworkStatus from the Context its provider supplies.
 * newInstance performs the same construction without needing a factory.
 */
package com.vallario.data.common;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultAppNetworkStatus_Factory implements Factory<DefaultAppNetworkStatus> {
    private final Provider<Context> contextProvider;

    public DefaultAppNetworkStatus_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DefaultAppNetworkStatus_Factory create(Provider<Context> contextProvider) {
        return new DefaultAppNetworkStatus_Factory(contextProvider);
    }

    public static DefaultAppNetworkStatus newInstance(Context context) {
        return new DefaultAppNetworkStatus(context);
    }

    @Override
    public DefaultAppNetworkStatus get() {
        // Nothing is cached here, so each get creates a fresh instance unless the binding is
        // scoped.
        return newInstance(this.contextProvider.get());
    }
}
