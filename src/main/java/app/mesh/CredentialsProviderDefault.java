package app.mesh;

import com.jd.vallario.CredentialReader;
import com.jd.vallario.CredentialStore;
import com.vallario.domain.entities.auth.Credentials;

import java.util.List;

/**
 * The API key pair of the selected store: the pair kept on the device under the store's credential name, or,
 * the first time, the pair of the store's configuration, which is then kept under that name.
 */
public class CredentialsProviderDefault implements CredentialsProvider {
    private final CredentialStore store;

    public CredentialsProviderDefault(CredentialStore store) {
        this.store = store;
    }

    @Override
    public Credentials getCredential(List<String> keys, String prompt) {
        String[] pair = CredentialReader.of(store).read(prompt);
        // The stored pair is replaced only when one half is empty and at least two keys are given;
        // otherwise it is returned as read, even when half-empty.
        if ((pair[0].isEmpty() || pair[1].isEmpty()) && keys != null && keys.size() >= 2) {
            // Saved under the credential name before use, so the next call reads the pair from the
            // store.
            store.saveValues(prompt, keys.get(0), keys.get(1));
            pair = new String[]{keys.get(0), keys.get(1)};
        }
        return new Credentials(pair[0], pair[1]);
    }
}
