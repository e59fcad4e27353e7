package com.vallario.data.repositories.address;

import su.a_2;

public final class DefaultAddressRepository_Factory implements a_2 {
    private final a_2<AddressDataSource> dataSourceProvider;

    public DefaultAddressRepository_Factory(a_2<AddressDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static DefaultAddressRepository_Factory create(a_2<AddressDataSource> dataSourceProvider) {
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
