/*
 * Supplies Dagger with the FasciaConfigDataStore, built as a FasciaConfigDataStoreDefault on the
 * given Context.
 */
package providers;

import android.content.Context;

import com.vallario.data.repositories.config.FasciaConfigDataStore;
import com.vallario.data.repositories.config.FasciaConfigDataStoreDefault;

import dagger.internal.Preconditions;

/** Dagger's provider of the app's {@link FasciaConfigDataStore}. */
public final class FasciaConfigDataStoreProvider {
  /**
   * Static-only holder; never instantiated.
   */
  private FasciaConfigDataStoreProvider() {
  }

  public static FasciaConfigDataStore provideFasciaConfigDataStore(Context context) {
    // checkNotNullFromProvides throws on null and otherwise returns the store unchanged.
    return Preconditions.checkNotNullFromProvides(new FasciaConfigDataStoreDefault(context));
  }
}
