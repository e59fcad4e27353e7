/*
 * Supplies the ProductDataStore binding from the fascia configuration repository. get() resolves
 * the single Provider and passes the repository through the static provide method to the module's
 * shared INSTANCE, which must not return null. Because the factory has an input, create() builds a
 * new instance each time instead of sharing one.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.product.ProductDataStore;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSourceModule_ProvideProductLocalDataStoreFactory implements Factory {
  /**
   * Held as a Provider so that the repository is resolved on each get() call rather than when the
   * factory is built.
   */
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideProductLocalDataStoreFactory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public ProductDataStore get() {
    // One repository value is resolved per call and handed straight to the module.
    return provideProductLocalDataStore(fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideProductLocalDataStoreFactory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideProductLocalDataStoreFactory(fasciaConfigRepositoryProvider);
  }

  public static ProductDataStore provideProductLocalDataStore(
      FasciaConfigRepository fasciaConfigRepository) {
    // Throws NullPointerException if the module returns null for the product store.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideProductLocalDataStore(fasciaConfigRepository));
  }
}
