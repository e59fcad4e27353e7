package com.vallario.data.repositories.taggstar;

import di.InstanceProvider;

@SuppressWarnings("rawtypes")
public final class TaggStarRepositoryDefault_Factory implements InstanceProvider {

  private final InstanceProvider<TaggStarDataSource> taggStarDataSourceProvider;

  public TaggStarRepositoryDefault_Factory(InstanceProvider<TaggStarDataSource> taggStarDataSourceProvider) {
    this.taggStarDataSourceProvider = taggStarDataSourceProvider;
  }

  @Override
  public TaggStarRepositoryDefault get() {
    return newInstance(taggStarDataSourceProvider.get());
  }

  public static TaggStarRepositoryDefault_Factory create(
      InstanceProvider<TaggStarDataSource> taggStarDataSourceProvider) {
    return new TaggStarRepositoryDefault_Factory(taggStarDataSourceProvider);
  }

  public static TaggStarRepositoryDefault newInstance(TaggStarDataSource taggStarDataSource) {
    return new TaggStarRepositoryDefault(taggStarDataSource);
  }
}
