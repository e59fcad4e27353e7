/*
 * Shows one content page in a WebView. Once the view exists, the page id from the arguments is
 * requested from the navigation cache. The callback moves to the main thread before it touches any
 * view. When loading ends, either the page or a message is visible, never both, and the progress
 * bar is hidden again.
 */
package com.jd.vallario.ui.infopage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import app.callback.ResultCallback;
import app.config.ContentPage;
import app.logging.AppNetworkStatus;
import app.mesh.FasciaConfig2;
import app.nav.NavCache;
import app.nav.NavRemoteSource;

/**
 * An information page of the store's content (delivery, returns, …): argument "target" is the page's id, "name"
 * its title. The page's HTML is fetched through the navigation cache and shown; a missing page or no connection
 * shows a message instead.
 */
public class InfoPageFragment extends Fragment implements ActionBarProperties {

    public static final String ARG_TARGET = "target";
    public static final String ARG_NAME = "name";

    private WebView webView;
    private CustomTextView messageText;
    private ProgressBar progressBar;
    /**
     * Bound to the main looper, so a callback arriving on any thread can post its view updates
     * onto the UI thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Returns null when the fragment has no arguments, so both the page id and the title may be
     * null.
     */
    private String argument(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_view);
        messageText = view.findViewById(R.id.info_page_message);
        progressBar = view.findViewById(R.id.progress_bar);
        // Loading starts here rather than in onCreate because the callbacks write to the views
        // found just above.
        loadPage(argument(ARG_TARGET));
    }

    private void loadPage(String target) {
        // Without a page id nothing is requested and the progress bar is never shown; the
        // not-found message appears at once.
        if (target == null) {
            showMessage(getString(R.string.info_page_not_found));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The cache is reached through the store id of the current configuration, so the page
        // comes from that store's content.
        NavCache.getInstance(NavRemoteSource.getInstance(FasciaConfig2.getInstance().getStoreId()))
                .getInfoPage(new AppNetworkStatus(requireContext()), target, new ResultCallback<ContentPage>() {
                    @Override
                    public void onSuccess(ContentPage page) {
                        // the navigation cache answers on the network's thread
                        mainThread.post(() -> showPage(page));
                    }

                    @Override
                    public void onError(int error) {
                        mainThread.post(() -> showError(error));
                    }
                });
    }

    private void showPage(ContentPage page) {
        // The post may run after the fragment has been removed. Without this check, getString
        // would throw because the fragment has no context, and the views could belong to a
        // destroyed layout.
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // A page that arrives without HTML is treated the same as no page at all.
        if (page == null || page.getContent() == null) {
            showMessage(getString(R.string.info_page_not_found));
        } else {
            messageText.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // The HTML is loaded from the string itself, with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, page.getContent(), "text/html", "UTF-8", null);
        }
    }

    private void showError(int error) {
        if (!isAdded()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // Error code 1 shows the check-internet text; every other code shows not-found.
        showMessage(getString(error == 1 ? R.string.check_internet : R.string.info_page_not_found));
    }

    private void showMessage(String message) {
        // Hiding the web view first means a message never sits over an earlier page.
        webView.setVisibility(View.GONE);
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    public String getTitle() {
        // The action bar title is the name argument, or null when no arguments were given.
        return argument(ARG_NAME);
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        return MainActivity.ActionBarType.PRODUCTLIST;
    }

    @Override
    public int getActionBarFlags() {
        return 8;
    }
}
