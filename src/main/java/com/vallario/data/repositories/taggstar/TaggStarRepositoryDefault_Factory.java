/*
 * Produces TaggStarRepositoryDefault objects for Dagger by taking a TaggStarDataSource from its
 * Provider and passing it to the repository constructor.
 */
package com.vallario.data.repositories.taggstar;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class TaggStarRepositoryDefault_Factory implements Factory {

  private final Provider<TaggStarDataSource> taggStarDataSourceProvider;

  public TaggStarRepositoryDefault_Factory(Provider<TaggStarDataSource> taggStarDataSourceProvider) {
    this.taggStarDataSourceProvider = taggStarDataSourceProvider;
  }

  @Override
  public TaggStarRepositoryDefault get() {
    // The interface type is requested here, so the repository receives whichever
    // TaggStarDataSource implementation the graph binds, and a new repository is built on each
    // call.
    return newInstance(taggStarDataSourceProvider.get());
  }

  public static TaggStarRepositoryDefault_Factory create(
      Provider<TaggStarDataSource> taggStarDataSourceProvider) {
    return new TaggStarRepositoryDefault_Factory(taggStarDataSourceProvider);
  }

  public static TaggStarRepositoryDefault newInstance(TaggStarDataSource taggStarDataSource) {
    return new TaggStarRepositoryDefault(taggStarDataSource);
  }
}
