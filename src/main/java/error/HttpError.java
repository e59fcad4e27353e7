/*
 * Unchecked Error carrying an HTTP status code, with a fixed message and no cause.
 */
package error;

public class HttpError extends Error {
    private int statusCode;

    public HttpError(int statusCode) {
        super("HTTP Error", null);
        this.statusCode = statusCode;
    }
}
