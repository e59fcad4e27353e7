/*
 * Turns encrypted bytes back into plain bytes, failing with CryptoException.
 */
package cipher;

import exceptions.CryptoException;

public interface Decryptor {
    byte[] decrypt(byte[] encrypted) throws CryptoException;
}
