/*
 * Turns raw HTTP results into an ApiResponse. RequestManager2 picks an implementation for each
 * request by class name.
 */
package app.network;

public interface ResponseFactory {
    ApiResponse parse(int responseCode, String responseText, int error, Error e, String url, int requestId);
}
