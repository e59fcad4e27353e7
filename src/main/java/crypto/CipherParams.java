/*
 * Bundles a cipher algorithm, key and parameter spec, and creates encryptors and decryptors from
 * them. Builder collects the parts and turns a raw IV into the spec that fits the chosen
 * algorithm. build refuses to produce params unless both a key and a spec are set.
 */
package crypto;

import android.os.Build;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

import bytes.ByteUtils;
import cipher.CipherAlgorithm;
import cipher.CipherDecryptor;
import cipher.CipherEncryptor;
import cipher.CipherInitBuilder;
import cipher.Decryptor;
import cipher.Encryptor;
import exceptions.CryptoException;

public class CipherParams {

  public final CipherAlgorithm algorithm;
  public final Key key;
  public final AlgorithmParameterSpec spec;

  public CipherParams(CipherAlgorithm alg, Key k, AlgorithmParameterSpec s) {
    algorithm = alg;
    key = k;
    spec = s;
  }

  public static class Builder {

    public Key key;
    /**
     * Set the algorithm before calling setIv: setIv picks the spec type from the algorithm held at
     * that moment, and a later change does not rebuild the spec.
     */
    public CipherAlgorithm algorithm = CipherAlgorithm.fromName("AES");
    public AlgorithmParameterSpec spec;

    public Builder setAlgorithm(CipherAlgorithm a) {
      algorithm = a;
      return this;
    }

    public Builder setKey(Key k) {
      key = k;
      return this;
    }

    /**
     * Picks the spec by the algorithm's enum ordinal. Ordinal 1 gives an IvParameterSpec. Ordinal
     * 2 gives a GCMParameterSpec with a 128-bit tag on API 21 and above, and an IvParameterSpec
     * below that. Any other ordinal throws.
     */
    public Builder setIv(byte[] iv) throws CryptoException {
      AlgorithmParameterSpec s;
      // algorithms are matched by their position in the enum
      switch (algorithm.ordinal()) {
        case 1:
          s = new IvParameterSpec(ByteUtils.copy(iv));
          break;
        case 2:
          if (Build.VERSION.SDK_INT < 21) {
            s = new IvParameterSpec(iv, 0, iv.length);
          } else {
            s = new GCMParameterSpec(128, ByteUtils.copy(iv));
          }
          break;
        default:
          throw new CryptoException("unsupported cipher alg");
      }
      spec = s;
      return this;
    }

    public CipherParams build() throws CryptoException {
      if (key == null || spec == null) {
        throw new CryptoException("key | parameterSpec cannot be null");
      }
      return new CipherParams(algorithm, key, spec);
    }
  }

  /**
   * Builds a fresh CipherInitBuilder on each call and reuses the same key and spec, so one params
   * object can create several encryptors or decryptors.
   */
  public Encryptor createEncryptor() throws CryptoException {
    CipherInitBuilder initBuilder = new CipherInitBuilder();
    initBuilder.setAlgorithm(algorithm);
    return new CipherEncryptor(key, initBuilder, spec);
  }

  public Decryptor createDecryptor() throws CryptoException {
    CipherInitBuilder initBuilder = new CipherInitBuilder();
    initBuilder.setAlgorithm(algorithm);
    return new CipherDecryptor(key, initBuilder, spec);
  }
}
