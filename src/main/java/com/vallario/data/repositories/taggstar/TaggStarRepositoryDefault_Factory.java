package com.vallario.data.repositories.taggstar;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class TaggStarRepositoryDefault_Factory implements Provider {

  private final Provider<TaggStarDataSource> taggStarDataSourceProvider;

  public TaggStarRepositoryDefault_Factory(Provider<TaggStarDataSource> taggStarDataSourceProvider) {
    this.taggStarDataSourceProvider = taggStarDataSourceProvider;
  }

  @Override
  public TaggStarRepositoryDefault get() {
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
