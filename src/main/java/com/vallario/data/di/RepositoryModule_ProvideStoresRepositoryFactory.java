package com.vallario.data.di;

import helpers.ProviderHelper;

import com.vallario.data.repositories.stores.StoresDataSource;
import com.vallario.data.repositories.stores.StoresDataStore;
import com.vallario.domain.repositories.StoresRepository;

import inject.NetworkModule2;

public final class RepositoryModule_ProvideStoresRepositoryFactory implements NetworkModule2<StoresRepository> {
  private final NetworkModule2<StoresDataSource> remoteDataSourceProvider;

  private final NetworkModule2<StoresDataStore> localDataSourceProvider;

  public RepositoryModule_ProvideStoresRepositoryFactory(
      NetworkModule2<StoresDataSource> remoteDataSourceProvider,
      NetworkModule2<StoresDataStore> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public StoresRepository get() {
    return provideStoresRepository(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideStoresRepositoryFactory create(
      NetworkModule2<StoresDataSource> remoteDataSourceProvider,
      NetworkModule2<StoresDataStore> localDataSourceProvider) {
    return new RepositoryModule_ProvideStoresRepositoryFactory(remoteDataSourceProvider, localDataSourceProvider);
  }

  public static StoresRepository provideStoresRepository(StoresDataSource remoteDataSource,
      StoresDataStore localDataSource) {
    return ProviderHelper.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideStoresRepository(remoteDataSource, localDataSource));
  }
}
