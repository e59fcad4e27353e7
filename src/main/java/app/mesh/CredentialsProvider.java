/*
 * Declares a lookup that returns credentials for a list of keys and a prompt.
 */
package app.mesh;

import com.vallario.domain.entities.auth.Credentials;

import java.util.List;

public interface CredentialsProvider {
    Credentials getCredential(List<String> keys, String prompt);
}
