package exceptions;

/** Raised when a cipher or MAC cannot be set up or run. */
public class CryptoException extends Exception {

    public CryptoException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying exception as the cause for logs and stack traces.
     */
    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
