/*
 * Creates the home content service from the given Retrofit through NetworkModule2; a null result
 * makes checkNotNull throw a NullPointerException.
 */
package app.di;

import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class HomeContentServiceProvider {
  public static HomeContentService provideHomeContentService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule2.INSTANCE.provideHomeContentService(retrofit));
  }
}
