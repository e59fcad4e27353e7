/*
 * Combines the home and Amazon remote data sources into one HomeContentRepository through
 * ContentModule, passing them on in that order; a null repository makes checkNotNull throw a
 * NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import home.data.AmazonHomeContentRemoteDataSource;
import home.data.HomeContentRemoteDataSource;
import home.data.HomeContentRepository;
import dagger.internal.Preconditions;

public final class ContentRepositoryProvider {
  public static HomeContentRepository provideContentRepository(
      HomeContentRemoteDataSource homeRemoteDataSource,
      AmazonHomeContentRemoteDataSource amazonRemoteDataSource) {
    return Preconditions.checkNotNull(ContentModule.INSTANCE.provideHomeContentRepository(homeRemoteDataSource, amazonRemoteDataSource));
  }
}
