/*
 * Supplies a TaggStarRepository by resolving a TaggStarDataSource from its provider and handing it
 * to RepositoryModule.INSTANCE.provideTaggStarRepository. get() repeats the lookup and the module
 * call on each invocation. The static helper turns a null result into a NullPointerException.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.repositories.taggstar.TaggStarDataSource;
import com.vallario.domain.repositories.TaggStarRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryModule_ProvideTaggStarRepositoryFactory implements Factory<TaggStarRepository> {
  private final Provider<TaggStarDataSource> taggStarDataSourceProvider;

  public RepositoryModule_ProvideTaggStarRepositoryFactory(
      Provider<TaggStarDataSource> taggStarDataSourceProvider) {
    this.taggStarDataSourceProvider = taggStarDataSourceProvider;
  }

  @Override
  public TaggStarRepository get() {
    return provideTaggStarRepository(taggStarDataSourceProvider.get());
  }

  /**
   * This does the same as the constructor: it only stores the provider, so nothing is resolved
   * until get() runs.
   */
  public static RepositoryModule_ProvideTaggStarRepositoryFactory create(
      Provider<TaggStarDataSource> taggStarDataSourceProvider) {
    return new RepositoryModule_ProvideTaggStarRepositoryFactory(taggStarDataSourceProvider);
  }

  public static TaggStarRepository provideTaggStarRepository(
      TaggStarDataSource taggStarDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTaggStarRepository(taggStarDataSource));
  }
}
