/*
 * Receives a remote call's text result, such as an id, or its error code.
 */
package app.search2;

public interface WishListMessageListener {

    void onMessage(String message);

    void onError(int code);
}
