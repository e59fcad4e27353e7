/*
 * Supplies Dagger with a CredentialsProvider, built as a CredentialsProviderDefault from the
 * injected CredentialStore.
 */
package providers;

import android.content.Context;

import app.mesh.CredentialsProvider;
import app.mesh.CredentialsProviderDefault;
import com.jd.vallario.CredentialStore;

import dagger.internal.Preconditions;

/** Dagger's provider of the app's {@link CredentialsProvider}. */
public final class CredentialsProviderFactory {
  /**
   * Static-only holder; never instantiated.
   */
  private CredentialsProviderFactory() {
  }

  public static CredentialsProvider provideCredentialsProvider(Context context, CredentialStore credentialStore) {
    // checkNotNullFromProvides returns the new provider unchanged, or throws if it were null.
    return Preconditions.checkNotNullFromProvides(new CredentialsProviderDefault(credentialStore));
  }
}
