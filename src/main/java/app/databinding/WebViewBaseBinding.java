/*
 * Keeps a layout's web view as a final field for subclasses such as MicrositeWebViewBinding to
 * fill, and returns it from getMicrositeWebview.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    /**
     * localFieldCount goes to ViewDataBinding; MicrositeWebViewBinding passes 0.
     */
    protected WebViewBaseBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    /** The microsite's web view (the name its screen reads it by). */
    @NonNull
    public WebView getMicrositeWebview() {
        return webView;
    }
}
