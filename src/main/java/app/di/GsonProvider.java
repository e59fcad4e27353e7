/*
 * Returns the Gson instance made by NetworkModule2, or throws a NullPointerException if it is
 * null.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonProvider {
  public static Gson provideGson() {
    return Preconditions.checkNotNull(NetworkModule2.INSTANCE.provideGson());
  }
}
