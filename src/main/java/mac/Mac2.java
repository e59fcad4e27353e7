package mac;

import exceptions.CryptoException;

/** Computes a message authentication code. */
public interface Mac2 {
    /**
     * Throws CryptoException when the code cannot be computed.
     */
    byte[] compute(byte[] data) throws CryptoException;
}
