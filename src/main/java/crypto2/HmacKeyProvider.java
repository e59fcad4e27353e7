/*
 * Holds a MAC algorithm and a key, and builds a new HmacPrimitive from them on each createMac
 * call, with fresh MacParameters each time. The Builder sets a default algorithm and refuses to
 * build without a key.
 */
package crypto2;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

import exceptions.CryptoException;
import mac.HmacPrimitive;
import mac.Mac2;
import mac.MacAlgorithm;
import mac.MacParameters;

public class HmacKeyProvider {

    public final MacAlgorithm algorithm;

    public final Key key;

    public HmacKeyProvider(MacAlgorithm algorithm, Key key) {
        this.algorithm = algorithm;
        this.key = key;
    }

    public Mac2 createMac() throws CryptoException {

        MacParameters params = new MacParameters();
        params.setAlgorithm(algorithm);
        return new HmacPrimitive(key, params, null);
    }

    public static class Builder {

        public MacAlgorithm algorithm;

        public Key key;

        public Builder() {
            algorithm = MacAlgorithm.forName("HMAC");
        }

        public HmacKeyProvider build() throws CryptoException {

            // Only a missing key is rejected here, and setKey is the only builder method that
            // fills it.
            if (key == null) {
                throw new CryptoException("key cannot be null");
            }

            return new HmacKeyProvider(algorithm, key);
        }

        public Builder setAlgorithm(MacAlgorithm algorithm) {
            this.algorithm = algorithm;
            return this;
        }

        // The key spec takes its algorithm name from the currently set algorithm
        public Builder setKey(byte[] raw) {
            // Call setAlgorithm before setKey, because a later algorithm change does not update
            // this spec's name. SecretKeySpec throws IllegalArgumentException for a null or empty
            // byte array.
            this.key = new SecretKeySpec(raw, algorithm.getName());
            return this;
        }
    }
}
