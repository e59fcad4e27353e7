/*
 * Callback reporting only whether an operation succeeded, along with HTTP error details.
 */
package app.callbacks;

import error.HttpErrorInfo;

public interface ResultListener {
    void onResult(boolean isSuccess, HttpErrorInfo error);
}
