/*
 * Builds the OkHttpClient from NetworkModule2 using the supplied interceptor, and throws a
 * NullPointerException if the module returns null.
 */
package app.di;

import dagger.internal.Factory;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class ClientProvider {
  public static OkHttpClient provideClient(Interceptor clientConfig) {
    return Preconditions.checkNotNull(NetworkModule2.INSTANCE.provideClient(clientConfig));
  }
}
