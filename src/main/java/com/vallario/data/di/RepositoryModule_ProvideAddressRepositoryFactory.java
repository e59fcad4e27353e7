package com.vallario.data.di;

import au.d_2;

import com.vallario.data.repositories.address.AddressDataSource;
import com.vallario.domain.repositories.AddressRepository;

import su.a_2;

public final class RepositoryModule_ProvideAddressRepositoryFactory implements a_2<AddressRepository> {
  private final a_2<AddressDataSource> addressDataSourceProvider;

  public RepositoryModule_ProvideAddressRepositoryFactory(
      a_2<AddressDataSource> addressDataSourceProvider) {
    this.addressDataSourceProvider = addressDataSourceProvider;
  }

  @Override
  public AddressRepository get() {
    return provideAddressRepository(addressDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideAddressRepositoryFactory create(
      a_2<AddressDataSource> addressDataSourceProvider) {
    return new RepositoryModule_ProvideAddressRepositoryFactory(addressDataSourceProvider);
  }

  public static AddressRepository provideAddressRepository(
      AddressDataSource addressDataSource) {
    return d_2.d(RepositoryModule.INSTANCE.provideAddressRepository(addressDataSource));
  }
}
