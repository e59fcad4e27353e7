/*
 * Dagger factory for DefaultAddressRepository. Each get call takes an AddressDataSource from the
 * stored provider and wraps it in a new repository through newInstance.
 */
package com.vallario.data.repositories.address;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultAddressRepository_Factory implements Factory {
    /**
     * Typed to the AddressDataSource interface, so the concrete source is whatever the provider's
     * binding supplies.
     */
    private final Provider<AddressDataSource> dataSourceProvider;

    public DefaultAddressRepository_Factory(Provider<AddressDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static DefaultAddressRepository_Factory create(Provider<AddressDataSource> dataSourceProvider) {
        return new DefaultAddressRepository_Factory(dataSourceProvider);
    }

    public static DefaultAddressRepository newInstance(AddressDataSource dataSource) {
        return new DefaultAddressRepository(dataSource);
    }

    @Override
    public DefaultAddressRepository get() {
        return newInstance(dataSourceProvider.get());
    }
}
