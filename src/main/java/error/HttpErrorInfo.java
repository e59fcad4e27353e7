/*
 * Holds an HTTP status code and message pair; only the status code can be read from outside.
 */
package error;

public class HttpErrorInfo {
    public HttpErrorInfo(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }
}
