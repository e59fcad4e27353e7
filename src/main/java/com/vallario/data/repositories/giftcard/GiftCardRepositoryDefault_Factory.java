/*
 * Dagger factory that builds GiftCardRepositoryDefault from a single GiftCardDataSource provider.
 * It resolves that provider on each get() and constructs a new repository every time. create and
 * newInstance expose the same construction statically, and newInstance needs no Provider.
 */
package com.vallario.data.repositories.giftcard;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GiftCardRepositoryDefault_Factory implements Factory<GiftCardRepositoryDefault> {
    private final Provider<GiftCardDataSource> dataSourceProvider;

    public GiftCardRepositoryDefault_Factory(Provider<GiftCardDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override()
    public GiftCardRepositoryDefault get() {
        return newInstance(dataSourceProvider.get());
    }

    public static GiftCardRepositoryDefault_Factory create(
            Provider<GiftCardDataSource> dataSourceProvider) {
        return new GiftCardRepositoryDefault_Factory(dataSourceProvider);
    }

    public static GiftCardRepositoryDefault newInstance(GiftCardDataSource dataSource) {
        return new GiftCardRepositoryDefault(dataSource);
    }
}
