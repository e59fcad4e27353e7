/*
 * Builds TokenAuthenticator instances for dependency injection. create wraps three providers in a
 * factory, and each get call pulls a value from every provider and passes them, in constructor
 * order, to newInstance, which calls the constructor directly. Whether repeated get calls share
 * the same dependencies depends on the providers passed in, not on this class.
 */
package com.vallario.data.api.interceptors;

import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  /**
   * Providers are held rather than resolved values, so nothing is looked up until get runs.
   */
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CustomerDataStore> customerDataStoreProvider;

  private final Provider<CustomerAuthDataSource> customerAuthDataSourceProvider;

  public TokenAuthenticator_Factory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CustomerDataStore> customerDataStoreProvider,
      Provider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.customerDataStoreProvider = customerDataStoreProvider;
    this.customerAuthDataSourceProvider = customerAuthDataSourceProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // The three provider calls run left to right, so a provider that throws stops the build before
    // the later ones are asked.
    return newInstance(fasciaConfigRepositoryProvider.get(), customerDataStoreProvider.get(), customerAuthDataSourceProvider.get());
  }

  public static TokenAuthenticator_Factory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CustomerDataStore> customerDataStoreProvider,
      Provider<CustomerAuthDataSource> customerAuthDataSourceProvider) {
    return new TokenAuthenticator_Factory(fasciaConfigRepositoryProvider, customerDataStoreProvider, customerAuthDataSourceProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the authenticator without going
   * through providers.
   */
  public static TokenAuthenticator newInstance(FasciaConfigRepository fasciaConfigRepository,
      CustomerDataStore customerDataStore, CustomerAuthDataSource customerAuthDataSource) {
    return new TokenAuthenticator(fasciaConfigRepository, customerDataStore, customerAuthDataSource);
  }
}
