package com.vallario.data.repositories.moremenu;

import inject.KeyFactory;

public final class MoreMenuRepositoryDefault_Factory implements KeyFactory {
    private final KeyFactory<MoreMenuDataStore> moreMenuDataStoreProvider;

    public MoreMenuRepositoryDefault_Factory(KeyFactory<MoreMenuDataStore> keyFactory) {
        this.moreMenuDataStoreProvider = keyFactory;
    }

    public static MoreMenuRepositoryDefault_Factory create(KeyFactory<MoreMenuDataStore> keyFactory) {
        return new MoreMenuRepositoryDefault_Factory(keyFactory);
    }

    public static MoreMenuRepositoryDefault newInstance(MoreMenuDataStore moreMenuDataStore) {
        return new MoreMenuRepositoryDefault(moreMenuDataStore);
    }

    @Override
    public MoreMenuRepositoryDefault get() {
        return newInstance(this.moreMenuDataStoreProvider.get());
    }
}
