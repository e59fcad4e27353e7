package com.vallario.data.repositories.navigation;

import javax.inject.Provider;

public final class NavigationDataStoreDefault_Factory implements Provider {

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
