package app.di;

import factory.KeyFactory;
import home.data.AmazonHomeContentRemoteDataSource;
import home.data.HomeContentRemoteDataSource;
import home.data.HomeContentRepository;
import provider.ProviderHelper;

public final class ContentRepositoryProvider implements KeyFactory {
  public static HomeContentRepository provideContentRepository(
      HomeContentRemoteDataSource homeRemoteDataSource,
      AmazonHomeContentRemoteDataSource amazonRemoteDataSource) {
    return ProviderHelper.checkNotNull(ContentModule.INSTANCE.provideHomeContentRepository(homeRemoteDataSource, amazonRemoteDataSource));
  }
}
