package com.vallario.data.di;

import providers.ProviderHelper;

import com.vallario.data.api.interceptors.TokenAuthenticator;
import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.domain.repositories.FasciaConfigRepository;

import factories.KeyFactory;

public final class NetworkModule_ProvidesTokenAuthenticatorFactory implements KeyFactory {
    private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final KeyFactory<CustomerDataStore> customerDataStoreProvider;

    private final KeyFactory<CustomerAuthDataSource> customerAuthDataSourceProvider;

    public NetworkModule_ProvidesTokenAuthenticatorFactory(
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<CustomerDataStore> customerDataStoreProvider,
        KeyFactory<CustomerAuthDataSource> customerAuthDataSourceProvider) {
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.customerDataStoreProvider = customerDataStoreProvider;
        this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
    }

    @Override
    public TokenAuthenticator get() {
        return providesTokenAuthenticator(fasciaConfigRepositoryProvider.get(), customerDataStoreProvider.get(), customerAuthDataSourceProvider.get());
    }

    public static NetworkModule_ProvidesTokenAuthenticatorFactory create(
        KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        KeyFactory<CustomerDataStore> customerDataStoreProvider,
        KeyFactory<CustomerAuthDataSource> customerAuthDataSourceProvider) {
        return new NetworkModule_ProvidesTokenAuthenticatorFactory(fasciaConfigRepositoryProvider, customerDataStoreProvider, customerAuthDataSourceProvider);
    }

    public static TokenAuthenticator providesTokenAuthenticator(
        FasciaConfigRepository fasciaConfigRepository, CustomerDataStore customerDataStore,
        CustomerAuthDataSource customerAuthDataSource) {
        return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.providesTokenAuthenticator(fasciaConfigRepository, customerDataStore, customerAuthDataSource));
    }
}
