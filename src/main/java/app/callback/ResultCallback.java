/*
 * Asynchronous outcome: onSuccess delivers the value, onError an integer status code.
 */
package app.callback;

public interface ResultCallback<T> {
    void onSuccess(T t);
    void onError(int status);
}
