/*
 * Builds the Amazon home content service from the given Retrofit by delegating to NetworkModule2,
 * and Preconditions.checkNotNull throws a NullPointerException if that returns null.
 */
package app.di;

import com.privirio.meshcommercesdk.retrofit.service.home.AmazonHomeContentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AmazonHomeContentServiceProvider {
  public static AmazonHomeContentService provideAmazonHomeContentService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule2.INSTANCE.provideAmazonHomeContentService(retrofit));
  }
}
