/*
 * Obtains the OkHttp interceptor from NetworkModule2, and checkNotNull turns a null result into a
 * NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import okhttp3.Interceptor;
import dagger.internal.Preconditions;

public final class ClientConfigProvider {
  public static Interceptor provideClientConfig() {
    return Preconditions.checkNotNull(NetworkModule2.INSTANCE.provideClientConfig());
  }
}
