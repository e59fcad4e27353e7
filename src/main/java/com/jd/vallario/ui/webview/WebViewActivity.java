/*
 * Builds a WebViewFragment from the launching intent's extras on first creation. Back presses walk
 * the page history before leaving the screen, while the up arrow closes the screen at once.
 */
package com.jd.vallario.ui.webview;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.scotts.menswear.R;

/**
 * A web page on a screen of its own, as DeepLinkNavigator opens it for a link outside the main screen: the intent's
 * extras "target", "showControls" and "isFromBanners" become the arguments of the {@link WebViewFragment} it hosts.
 */
public class WebViewActivity extends AppCompatActivity {

    private static final String PAGE_TAG = "web_page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // On recreation the fragment manager restores the fragment with its saved arguments, so it
        // is built only the first time. Absent extras become a null target and false flags.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle arguments = new Bundle();
            arguments.putString(WebViewFragment.ARG_TARGET, intent.getStringExtra(WebViewFragment.ARG_TARGET));
            arguments.putBoolean(WebViewFragment.ARG_SHOW_CONTROLS, intent.getBooleanExtra(WebViewFragment.ARG_SHOW_CONTROLS, false));
            arguments.putBoolean(WebViewFragment.ARG_FROM_BANNERS, intent.getBooleanExtra(WebViewFragment.ARG_FROM_BANNERS, false));
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, PAGE_TAG)
                    .commitNow();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment page = getSupportFragmentManager().findFragmentByTag(PAGE_TAG);
        // canNavigateBack itself steps the web view back one page, so a true result means the
        // press was used up. The activity only closes once the first page is showing.
        if (page instanceof WebViewFragment && ((WebViewFragment) page).canNavigateBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen whatever the web history holds, unlike the back key.
        finish();
        return true;
    }
}
