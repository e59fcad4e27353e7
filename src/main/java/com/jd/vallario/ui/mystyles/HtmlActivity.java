package com.jd.vallario.ui.mystyles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.scotts.menswear.R;

/**
 * A page of the My Styles feature (its terms and help pages) in a web view; the back button steps back through the
 * pages visited and leaves from the first one.
 */
public class HtmlActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private WebView webView;
    private ProgressBar progress;

    /**
     * Without a URL, the activity finishes straight after opening.
     */
    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);

        TextView title = findViewById(R.id.html_title);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        // The on-screen back button and the system back both go through goBack.
        findViewById(R.id.html_back_button).setOnClickListener(new HtmlBackClickListener(this));
        progress = findViewById(R.id.html_progress);
        webView = findViewById(R.id.html_web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The spinner is shown for every page load, including pages opened from links, and
                // hidden when the load finishes.
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        // The listeners are set before this check, so an empty URL finishes the activity without
        // loading anything.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    /** Back through the pages visited in the web view, then out of the screen. */
    void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
