package com.vallario.data.di;

import helpers.ProviderHelper;

import com.vallario.data.repositories.taggstar.TaggStarDataSource;
import com.vallario.domain.repositories.TaggStarRepository;

import inject.NetworkModule2;

public final class RepositoryModule_ProvideTaggStarRepositoryFactory implements NetworkModule2<TaggStarRepository> {
  private final NetworkModule2<TaggStarDataSource> taggStarDataSourceProvider;

  public RepositoryModule_ProvideTaggStarRepositoryFactory(
      NetworkModule2<TaggStarDataSource> taggStarDataSourceProvider) {
    this.taggStarDataSourceProvider = taggStarDataSourceProvider;
  }

  @Override
  public TaggStarRepository get() {
    return provideTaggStarRepository(taggStarDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideTaggStarRepositoryFactory create(
      NetworkModule2<TaggStarDataSource> taggStarDataSourceProvider) {
    return new RepositoryModule_ProvideTaggStarRepositoryFactory(taggStarDataSourceProvider);
  }

  public static TaggStarRepository provideTaggStarRepository(
      TaggStarDataSource taggStarDataSource) {
    return ProviderHelper.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTaggStarRepository(taggStarDataSource));
  }
}
