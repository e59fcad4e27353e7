package app.di;

import factory.KeyFactory;
import network.ClientConfig;
import network.HttpClient;
import provider.ProviderHelper;

public final class ClientProvider implements KeyFactory {
  public static HttpClient provideClient(ClientConfig clientConfig) {
    return ProviderHelper.checkNotNull(NetworkModule2.INSTANCE.provideClient(clientConfig));
  }
}
