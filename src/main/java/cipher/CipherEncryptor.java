/*
 * Encrypts byte arrays with a fixed key and parameter spec, taking a freshly initialised Cipher
 * from the CipherInitBuilder on each call, so one call's cipher state never reaches the next.
 */
package cipher;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

import exceptions.CryptoException;

/** Encryptor over a javax.crypto Cipher set up by a {@link CipherInitBuilder}. */
public class CipherEncryptor implements Encryptor {

    private final Key key;
    private final CipherInitBuilder initBuilder;
    private final AlgorithmParameterSpec spec;

    public CipherEncryptor(Key key, CipherInitBuilder initBuilder, AlgorithmParameterSpec spec) {
        this.key = key;
        this.initBuilder = initBuilder;
        this.spec = spec;
    }

    @Override
    public byte[] encrypt(byte[] data) throws CryptoException {
        Cipher cipher = initBuilder.init(Cipher.ENCRYPT_MODE, key, spec);
        try {
            // doFinal returns the whole ciphertext in one array; under AES/GCM the authentication
            // tag is appended to it.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException("encrypt failed", e);
        }
    }
}
