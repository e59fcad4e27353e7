package com.vallario.data.repositories.giftcard;

import inject.KeyFactory;

public final class GiftCardRepositoryDefault_Factory implements KeyFactory<GiftCardRepositoryDefault> {
    private final KeyFactory<GiftCardDataSource> dataSourceProvider;

    public GiftCardRepositoryDefault_Factory(KeyFactory<GiftCardDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override()
    public GiftCardRepositoryDefault get() {
        return newInstance(dataSourceProvider.get());
    }

    public static GiftCardRepositoryDefault_Factory create(
            KeyFactory<GiftCardDataSource> dataSourceProvider) {
        return new GiftCardRepositoryDefault_Factory(dataSourceProvider);
    }

    public static GiftCardRepositoryDefault newInstance(GiftCardDataSource dataSource) {
        return new GiftCardRepositoryDefault(dataSource);
    }
}
