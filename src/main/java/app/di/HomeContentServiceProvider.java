package app.di;

import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService;

import factory.KeyFactory;
import provider.ProviderHelper;

import retrofit2.Retrofit;

public final class HomeContentServiceProvider implements KeyFactory {
  public static HomeContentService provideHomeContentService(Retrofit retrofit) {
    return ProviderHelper.checkNotNull(NetworkModule2.INSTANCE.provideHomeContentService(retrofit));
  }
}
