package providers;

import app.mesh.CredentialsProvider;

import com.vallario.data.repositories.config.DefaultNetworkConfiguration;
import com.vallario.data.repositories.config.NetworkConfiguration;

import dagger.internal.Preconditions;

/** Dagger's provider of the app's {@link NetworkConfiguration} (the hosts and the API key pair). */
public final class NetworkConfigurationProvider {
  private NetworkConfigurationProvider() {
  }

  /**
   * The configuration looks values up by key in the JVM's system properties, where a key that is
   * not set reads as null.
   */
  public static NetworkConfiguration provideNetworkConfiguration(CredentialsProvider credentialsProvider) {
    return Preconditions.checkNotNullFromProvides(new DefaultNetworkConfiguration(credentialsProvider, key -> System.getProperty(key)));
  }
}
