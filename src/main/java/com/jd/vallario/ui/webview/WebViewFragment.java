/*
 * Loads one URL into a script-enabled WebView with a progress bar, optional back, forward and
 * refresh controls, and a script bridge named "Android". The page title captured when loading
 * finishes is reported through ActionBarProperties. The web history is saved into the instance
 * state and restored from it, so a recreated fragment resumes on the page it showed.
 */
package com.jd.vallario.ui.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.banners.adapters.WebAppInterface;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.scotts.menswear.R;

/**
 * Shows a web page inside the app: arguments "target" (the URL), "showControls" (back, forward and refresh below
 * the page) and "isFromBanners" (opened from a banner or link of the home content).
 */
public class WebViewFragment extends Fragment implements ActionBarProperties {

    public static final String ARG_TARGET = "target";
    public static final String ARG_SHOW_CONTROLS = "showControls";
    public static final String ARG_FROM_BANNERS = "isFromBanners";

    private WebView webView;
    private ProgressBar progressBar;
    private String pageTitle;

    /**
     * Reads a string argument without failing when none were set; a fragment created without
     * arguments yields null.
     */
    private String argument(String key) {
        return getArguments() == null ? null : getArguments().getString(key);
    }

    /**
     * Missing arguments and a missing key both read as false.
     */
    private boolean flag(String key) {
        return getArguments() != null && getArguments().getBoolean(key, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.web_view_progress_bar);
        // Pages run with scripts and DOM storage switched on, and the script bridge below only
        // works while scripts are enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // the page's script posts its banner JSON here; BannerNavigator navigates from the hosting activity
        webView.addJavascriptInterface(new WebAppInterface(requireActivity()), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView page, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView page, String url) {
                progressBar.setVisibility(View.GONE);
                // Stored for getTitle; it stays null until the first page finishes loading.
                pageTitle = page.getTitle();
            }

            @Override
            public void onReceivedError(WebView page, WebResourceRequest request, WebResourceError error) {
                // Failures of sub-resources such as images are ignored; only a failed main page
                // hides the bar and shows a toast. The isAdded check guards requireContext, which
                // throws once the fragment is detached.
                if (request.isForMainFrame() && isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(requireContext(), R.string.web_view_load_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView page, int newProgress) {
                // newProgress runs from 0 to 100, which matches the progress bar's default
                // maximum.
                progressBar.setProgress(newProgress);
            }
        });

        // Without the flag, the controls row keeps the visibility the layout gives it and its
        // buttons get no listeners.
        if (flag(ARG_SHOW_CONTROLS)) {
            view.findViewById(R.id.web_view_controls).setVisibility(View.VISIBLE);
            view.findViewById(R.id.web_view_back_button).setOnClickListener(v -> {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            });
            view.findViewById(R.id.web_view_forward_button).setOnClickListener(v -> {
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            });
            view.findViewById(R.id.web_view_refresh_button).setOnClickListener(v -> webView.reload());
        }

        String target = argument(ARG_TARGET);
        // A restored state replays the saved history instead of reloading the target. With neither
        // a saved state nor a target, the web view stays blank.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else if (target != null) {
            webView.loadUrl(target);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView is null until onViewCreated has run, and then there is no history to save.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    /** The URL the page was opened with. */
    public String getTarget() {
        return argument(ARG_TARGET);
    }

    /**
     * False when the fragment has no arguments or the flag was not passed.
     */
    public boolean isFromBanners() {
        return flag(ARG_FROM_BANNERS);
    }

    /** Goes back one page in the web view; false when the first page is showing. */
    @Override
    public boolean canNavigateBack() {
        // webView is null before onViewCreated; in that case nothing moves and false is returned.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public String getTitle() {
        return pageTitle;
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
