/*
 * Supplies an AddressRepository by passing an AddressDataSource to provideAddressRepository on the
 * RepositoryModule singleton. The data source provider is resolved only when get() runs, and the
 * static provide method rejects a null result from the module.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.address.AddressDataSource;
import com.vallario.domain.repositories.AddressRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideAddressRepositoryFactory implements Factory<AddressRepository> {
  private final Provider<AddressDataSource> addressDataSourceProvider;

  public RepositoryModule_ProvideAddressRepositoryFactory(
      Provider<AddressDataSource> addressDataSourceProvider) {
    this.addressDataSourceProvider = addressDataSourceProvider;
  }

  /**
   * Each call resolves the data source again and calls the module again; this factory keeps no
   * repository.
   */
  @Override
  public AddressRepository get() {
    return provideAddressRepository(addressDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideAddressRepositoryFactory create(
      Provider<AddressDataSource> addressDataSourceProvider) {
    return new RepositoryModule_ProvideAddressRepositoryFactory(addressDataSourceProvider);
  }

  public static AddressRepository provideAddressRepository(
      AddressDataSource addressDataSource) {
    // A null module result throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAddressRepository(addressDataSource));
  }
}
