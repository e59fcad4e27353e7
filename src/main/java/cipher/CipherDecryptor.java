/*
 * Decrypts byte arrays with a fixed key and parameter spec, taking a freshly initialised Cipher
 * from the CipherInitBuilder on every call, so no cipher state carries over between calls.
 */
package cipher;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

import exceptions.CryptoException;

/** Decryptor over a javax.crypto Cipher set up by a {@link CipherInitBuilder}. */
public class CipherDecryptor implements Decryptor {

    private final Key key;
    private final CipherInitBuilder initBuilder;
    private final AlgorithmParameterSpec spec;

    public CipherDecryptor(Key key, CipherInitBuilder initBuilder, AlgorithmParameterSpec spec) {
        this.key = key;
        this.initBuilder = initBuilder;
        this.spec = spec;
    }

    @Override
    public byte[] decrypt(byte[] data) throws CryptoException {
        Cipher cipher = initBuilder.init(Cipher.DECRYPT_MODE, key, spec);
        try {
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Padding or GCM tag mismatches surface here as CryptoException, with the original as
            // the cause.
            throw new CryptoException("decrypt failed", e);
        }
    }
}
