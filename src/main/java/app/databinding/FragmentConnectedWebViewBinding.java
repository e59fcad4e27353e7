/*
 * Exposes the web view and progress bar of the connected web-view layout and offers static helpers
 * that inflate it. inflate delegates to inflateWithComponent with the default binding component.
 * That method inflates R.layout.fragment_connected_web_view through
 * ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.scotts.menswear.R;

public abstract class FragmentConnectedWebViewBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;
    @NonNull
    public final LoadingProgressView progressBar;

    protected FragmentConnectedWebViewBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final WebView webView, @NonNull final LoadingProgressView progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @NonNull
    public static FragmentConnectedWebViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // DataBindingUtil's default component is null unless one was set through DataBindingUtil.
        return (FragmentConnectedWebViewBinding) inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentConnectedWebViewBinding inflateWithComponent(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // The cast throws ClassCastException if the binding built for this layout is not a
        // FragmentConnectedWebViewBinding. root and attachToRoot keep their usual LayoutInflater
        // meaning.
        return (FragmentConnectedWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_connected_web_view, root, attachToRoot, component);
    }
}
