/*
 * Supplies a TokenAuthenticator built by NetworkModule.INSTANCE.providesTokenAuthenticator from a
 * FasciaConfigRepository, a CustomerDataStore and a CustomerAuthDataSource. The three providers
 * are kept from construction. get() resolves them, and then the static method calls the module and
 * throws NullPointerException if it returns null.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.interceptors.TokenAuthenticator;
import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvidesTokenAuthenticatorFactory implements Factory {
    private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private final Provider<CustomerDataStore> customerDataStoreProvider;

    private final Provider<CustomerAuthDataSource> customerAuthDataSourceProvider;

    public NetworkModule_ProvidesTokenAuthenticatorFactory(
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<CustomerDataStore> customerDataStoreProvider,
        Provider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
        this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
        this.customerDataStoreProvider = customerDataStoreProvider;
        this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
    }

    /**
     * Resolves the repository, the data store and the auth data source in that order on every
     * call. Each TokenAuthenticator is assembled from whatever those providers return at that
     * moment; nothing is cached here.
     */
    @Override
    public TokenAuthenticator get() {
        return providesTokenAuthenticator(fasciaConfigRepositoryProvider.get(), customerDataStoreProvider.get(), customerAuthDataSourceProvider.get());
    }

    public static NetworkModule_ProvidesTokenAuthenticatorFactory create(
        Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
        Provider<CustomerDataStore> customerDataStoreProvider,
        Provider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
        return new NetworkModule_ProvidesTokenAuthenticatorFactory(fasciaConfigRepositoryProvider, customerDataStoreProvider, customerAuthDataSourceProvider);
    }

    /**
     * The parameter order mirrors the module method. Because the three types differ, a reordered
     * call fails to compile rather than passing a dependency into the wrong slot.
     */
    public static TokenAuthenticator providesTokenAuthenticator(
        FasciaConfigRepository fasciaConfigRepository, CustomerDataStore customerDataStore,
        CustomerAuthDataSource customerAuthDataSource) {
        return Preconditions.checkNotNull(NetworkModule.INSTANCE.providesTokenAuthenticator(fasciaConfigRepository, customerDataStore, customerAuthDataSource));
    }
}
