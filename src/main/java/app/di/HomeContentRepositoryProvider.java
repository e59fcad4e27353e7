/*
 * Wraps a HomeContentService into a HomeContentRemoteDataSource through HomeContentModule, even
 * though the method is named for a repository; checkNotNull throws if none is produced.
 */
package app.di;

import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService;

import dagger.internal.Factory;
import home.data.HomeContentRemoteDataSource;
import dagger.internal.Preconditions;

public final class HomeContentRepositoryProvider {
  public static HomeContentRemoteDataSource provideHomeContentRepository(
      HomeContentService service) {
    return Preconditions.checkNotNull(HomeContentModule.INSTANCE.provideHomeContentRemoteDataSource(service));
  }
}
