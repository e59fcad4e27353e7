package com.vallario.data.common;

import android.content.Context;

import su.a_2;

public final class DefaultAppNetworkStatus_Factory implements a_2<DefaultAppNetworkStatus> {
    private final a_2<Context> contextProvider;

    public DefaultAppNetworkStatus_Factory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DefaultAppNetworkStatus_Factory create(a_2<Context> contextProvider) {
        return new DefaultAppNetworkStatus_Factory(contextProvider);
    }

    public static DefaultAppNetworkStatus newInstance(Context context) {
        return new DefaultAppNetworkStatus(context);
    }

    @Override
    public DefaultAppNetworkStatus get() {
        return newInstance(this.contextProvider.get());
    }
}
