/*
 * Builds a Retrofit instance from the Gson and OkHttpClient through
 * NetworkModule2.provideRetrofit, and throws a NullPointerException on a null result.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitProvider {
  public static Retrofit provideRetrofit(Gson gson, OkHttpClient client) {
    return Preconditions.checkNotNull(NetworkModule2.INSTANCE.provideRetrofit(gson, client));
  }
}
