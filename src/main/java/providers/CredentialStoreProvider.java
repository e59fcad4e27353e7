/*
 * Supplies Dagger with the CredentialStore, built as a CountryDataSourceImpl on the given Context.
 */
package providers;

import android.content.Context;

import com.jd.vallario.CountryDataSourceImpl;
import com.jd.vallario.CredentialStore;

import dagger.internal.Preconditions;

/** Dagger's provider of the app's {@link CredentialStore}. */
public final class CredentialStoreProvider {
  private CredentialStoreProvider() {
  }

  public static CredentialStore provideCredentialStore(Context context) {
    // checkNotNullFromProvides throws if the value is null and otherwise returns it.
    return Preconditions.checkNotNullFromProvides(new CountryDataSourceImpl(context));
  }
}
