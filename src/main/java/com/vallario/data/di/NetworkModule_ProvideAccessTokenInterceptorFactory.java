/*
 * Dagger factory that produces an OkHttp Interceptor from
 * NetworkModule.INSTANCE.provideAccessTokenInterceptor, feeding it the CustomerDataStore taken
 * from its provider. Several factories here produce a plain Interceptor, so the component has to
 * tell them apart by something other than type.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.customer.CustomerDataStore;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideAccessTokenInterceptorFactory implements Factory<Interceptor> {
    private final Provider<CustomerDataStore> customerDataStoreProvider;

    public NetworkModule_ProvideAccessTokenInterceptorFactory(Provider<CustomerDataStore> customerDataStoreProvider) {
        this.customerDataStoreProvider = customerDataStoreProvider;
    }

    public static NetworkModule_ProvideAccessTokenInterceptorFactory create(Provider<CustomerDataStore> customerDataStoreProvider) {
        return new NetworkModule_ProvideAccessTokenInterceptorFactory(customerDataStoreProvider);
    }

    public static Interceptor provideAccessTokenInterceptor(CustomerDataStore customerDataStore) {
        // If the module method returns null, an exception is raised here at injection time.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAccessTokenInterceptor(customerDataStore));
    }

    @Override
    public Interceptor get() {
        // Each get call fetches the CustomerDataStore again and builds a new interceptor. Whether
        // one instance is shared depends on how the binding is scoped.
        return provideAccessTokenInterceptor(this.customerDataStoreProvider.get());
    }
}
