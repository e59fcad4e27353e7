/*
 * Reports whether an image load succeeded (true) or failed (false).
 */
package app.imageviewer;

public interface LoadCallback {
    void onLoadComplete(boolean resource);
}
