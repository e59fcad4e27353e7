package app.di;

import com.privirio.meshcommercesdk.retrofit.service.home.AmazonHomeContentService;

import factory.KeyFactory;
import provider.ProviderHelper;

import retrofit2.Retrofit;

public final class AmazonHomeContentServiceProvider implements KeyFactory {
  public static AmazonHomeContentService provideAmazonHomeContentService(Retrofit retrofit) {
    return ProviderHelper.checkNotNull(NetworkModule2.INSTANCE.provideAmazonHomeContentService(retrofit));
  }
}
