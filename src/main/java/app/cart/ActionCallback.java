/*
 * Callback for cart actions: a result, a message or an error code.
 */
package app.cart;

import error.HttpErrorInfo;

public interface ActionCallback {
    void onResult(boolean success, HttpErrorInfo error, String msg);

    void onMessage(String msg);

    void onError(int code);
}
