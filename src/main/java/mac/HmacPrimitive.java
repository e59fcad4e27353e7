/*
 * Computes an HMAC of the given bytes with the held key. The JCA algorithm name comes from the
 * parameters, and an optional parameter spec is applied when present.
 */
package mac;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Mac;

import exceptions.CryptoException;

/** HMAC over javax.crypto.Mac with the key and the algorithm of the parameters. */
public class HmacPrimitive implements Mac2 {

    private final Key key;
    private final MacParameters params;
    private final AlgorithmParameterSpec spec;

    public HmacPrimitive(Key key, MacParameters params, AlgorithmParameterSpec spec) {
        this.key = key;
        this.params = params;
        this.spec = spec;
    }

    @Override
    public byte[] compute(byte[] data) throws CryptoException {
        try {
            // A new Mac is made on each call, so compute keeps no state between calls; a null spec
            // initialises the Mac with the key alone.
            Mac mac = Mac.getInstance(params.getAlgorithm().getName());
            if (spec == null) {
                mac.init(key);
            } else {
                mac.init(key, spec);
            }
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException("hmac failed", e);
        }
    }
}
