/*
 * Callback reporting success, one string value and HTTP error details in a single call.
 */
package app.callbacks;

import error.HttpErrorInfo;

public interface StringListener {
    void onValue(boolean isSuccess, String value, HttpErrorInfo error);
}
