package app.di;

import com.google.gson.Gson;

import factory.KeyFactory;
import provider.ProviderHelper;

public final class GsonProvider implements KeyFactory {
  public static Gson provideGson() {
    return ProviderHelper.checkNotNull(NetworkModule2.INSTANCE.provideGson());
  }
}
