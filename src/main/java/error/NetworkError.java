/*
 * Wraps a network exception as the cause of an unchecked Error with a fixed message.
 */
package error;

public class NetworkError extends Error {
    public NetworkError(Exception e) {
        super("Network Error", e);
    }
}
