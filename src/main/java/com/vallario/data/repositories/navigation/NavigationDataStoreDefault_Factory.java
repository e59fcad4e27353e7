/*
 * Dagger factory for NavigationDataStoreDefault, which needs no dependencies. The factory itself
 * is a shared singleton, yet get() constructs a new store on each call.
 */
package com.vallario.data.repositories.navigation;

import dagger.internal.Factory;

public final class NavigationDataStoreDefault_Factory implements Factory {

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and exactly once, on the first create() call.
     */
    private static final class InstanceHolder {
        private static final NavigationDataStoreDefault_Factory INSTANCE = new NavigationDataStoreDefault_Factory();
    }

    public static NavigationDataStoreDefault_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NavigationDataStoreDefault newInstance() {
        return new NavigationDataStoreDefault();
    }

    @Override
    public NavigationDataStoreDefault get() {
        return newInstance();
    }
}
