/*
 * Adds a message-taking onError to ResultCallback's success and status callbacks.
 */
package app.callback;

public interface ErrorCallback<T> extends ResultCallback<T> {
    void onError(String message);
}
