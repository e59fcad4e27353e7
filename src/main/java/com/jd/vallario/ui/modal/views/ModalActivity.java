/*
 * Builds its screen in code: a web view under a centred error text and a progress bar. It hands
 * the loading to a ModalPagePresenter. The contract's showContent, showError and setLoading switch
 * what is visible, and getPageUrl returns the URL passed in through newIntent. The activity keeps
 * no page state of its own and closes on up.
 */
package com.jd.vallario.ui.modal.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jd.vallario.ui.modal.modalcontract.ModalPageContract$Presenter;
import com.jd.vallario.ui.modal.modalcontract.ModalPageContract$View;
import com.jd.vallario.ui.modal.presenters.ModalPagePresenter;

import app.logging.AppNetworkStatus;
import app.mesh.FasciaConfig2;
import app.nav.NavCache;
import app.nav.NavRemoteSource;

/**
 * Shows a content page of the shop (its HTML) over the current screen, e.g. the details a mini basket links to.
 */
public class ModalActivity extends AppCompatActivity implements ModalPageContract$View {

    private static final String EXTRA_PAGE_URL = "pageUrl";

    private ModalPageContract$Presenter presenter;
    private WebView webView;
    private ProgressBar progressBar;
    private TextView errorText;

    /**
     * The only way this activity gets its URL; getPageUrl returns null when the activity is
     * started without it.
     */
    public static Intent newIntent(Context context, String pageUrl) {
        Intent intent = new Intent(context, ModalActivity.class);
        intent.putExtra(EXTRA_PAGE_URL, pageUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Later children of a FrameLayout draw on top, so the error text and the spinner sit over
        // the web view.
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorText = new TextView(this);
        errorText.setGravity(Gravity.CENTER);
        errorText.setVisibility(View.GONE);
        root.addView(errorText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new ProgressBar(this);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The new presenter is not kept from the constructor; the field is set only in
        // setPresenter. So the start() call below needs the presenter's constructor to have called
        // setPresenter already.
        new ModalPagePresenter(this, NavCache.getInstance(NavRemoteSource.getInstance(FasciaConfig2.getInstance().getStoreId())));
        presenter.start();
        presenter.loadContent(new AppNetworkStatus(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(ModalPageContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showContent(String content) {
        // runOnUiThread runs at once on the main thread and posts otherwise, so these view methods
        // may be called from any thread.
        runOnUiThread(() -> {
            errorText.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // With a null base URL, relative links and images in the HTML have nothing to resolve
            // against.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        });
    }

    @Override
    public void showError(String error) {
        runOnUiThread(() -> {
            webView.setVisibility(View.GONE);
            errorText.setText(error);
            errorText.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The spinner is toggled separately from the content and the error, so it can show over
        // either.
        runOnUiThread(() -> progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE));
    }

    @Override
    public String getPageUrl() {
        return getIntent().getStringExtra(EXTRA_PAGE_URL);
    }
}
