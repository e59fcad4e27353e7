package app.di;

import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService;

import factory.KeyFactory;
import home.data.HomeContentRemoteDataSource;
import provider.ProviderHelper;

public final class HomeContentRepositoryProvider implements KeyFactory {
  public static HomeContentRemoteDataSource provideHomeContentRepository(
      HomeContentService service) {
    return ProviderHelper.checkNotNull(HomeContentModule.INSTANCE.provideHomeContentRemoteDataSource(service));
  }
}
