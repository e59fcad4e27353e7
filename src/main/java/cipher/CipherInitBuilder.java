/*
 * Turns the chosen CipherAlgorithm's transformation into a Cipher initialised for the given mode,
 * key and optional spec; the algorithm defaults to plain AES, and setAlgorithm returns the builder
 * for chaining.
 */
package cipher;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

import exceptions.CryptoException;

/** Creates an initialised {@link Cipher} for the chosen algorithm. */
public class CipherInitBuilder {

    private CipherAlgorithm algorithm = CipherAlgorithm.AES;

    public CipherInitBuilder setAlgorithm(CipherAlgorithm algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    public CipherAlgorithm getAlgorithm() {
        return algorithm;
    }

    public Cipher init(int mode, Key key, AlgorithmParameterSpec spec) throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance(algorithm.getTransformation());
            // Without a spec, the cipher is initialised from the key alone.
            if (spec == null) {
                cipher.init(mode, key);
            } else {
                cipher.init(mode, key, spec);
            }
            return cipher;
        } catch (GeneralSecurityException e) {
            // An unknown transformation, a bad key or an unfit spec all end here, named by the
            // transformation.
            throw new CryptoException("cannot init cipher " + algorithm.getTransformation(), e);
        }
    }
}
