package app.di;

import factory.KeyFactory;
import network.ClientConfig;
import provider.ProviderHelper;

public final class ClientConfigProvider implements KeyFactory {
  public static ClientConfig provideClientConfig() {
    return ProviderHelper.checkNotNull(NetworkModule2.INSTANCE.provideClientConfig());
  }
}
