/*
 * Turns plain bytes into encrypted bytes, failing with CryptoException.
 */
package cipher;

import exceptions.CryptoException;

public interface Encryptor {
    byte[] encrypt(byte[] plain) throws CryptoException;
}
