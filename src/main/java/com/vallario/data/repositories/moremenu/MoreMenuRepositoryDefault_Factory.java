/*
 * Dagger factory that builds MoreMenuRepositoryDefault by pulling a MoreMenuDataStore from its
 * provider on every get() and handing it to the repository's constructor.
 */
package com.vallario.data.repositories.moremenu;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MoreMenuRepositoryDefault_Factory implements Factory {
    private final Provider<MoreMenuDataStore> moreMenuDataStoreProvider;

    public MoreMenuRepositoryDefault_Factory(Provider<MoreMenuDataStore> keyFactory) {
        this.moreMenuDataStoreProvider = keyFactory;
    }

    public static MoreMenuRepositoryDefault_Factory create(Provider<MoreMenuDataStore> keyFactory) {
        return new MoreMenuRepositoryDefault_Factory(keyFactory);
    }

    public static MoreMenuRepositoryDefault newInstance(MoreMenuDataStore moreMenuDataStore) {
        return new MoreMenuRepositoryDefault(moreMenuDataStore);
    }

    @Override
    public MoreMenuRepositoryDefault get() {
        // The provider is resolved when get() runs, not when the factory is built, so each
        // repository receives whatever store instance the binding yields at that moment.
        return newInstance(this.moreMenuDataStoreProvider.get());
    }
}
