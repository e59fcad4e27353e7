package app.di;

import com.google.gson.Gson;

import factory.KeyFactory;
import network.HttpClient;
import provider.ProviderHelper;

import retrofit2.Retrofit;

public final class RetrofitWithGsonProvider implements KeyFactory {
  public static Retrofit provideRetrofit(Gson gson, HttpClient client) {
    return ProviderHelper.checkNotNull(NetworkModule2.INSTANCE.provideRetrofitWithGson(gson, client));
  }
}
