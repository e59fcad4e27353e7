package com.jd.vallario.ui.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jd.vallario.ui.settings.main.SettingsFragment;
import com.scotts.menswear.R;

/**
 * The settings screen DeepLinkNavigator opens for "settings": hosts the settings list, from which the licences page
 * and the country list are put on top in the same container.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Shows the settings list on first start; Up walks back from a page opened from it before it
     * leaves the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After recreation the fragment manager restores the list itself, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            // Added without a back-stack entry so the list is the root: popping can never empty
            // the container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment(), SettingsFragment.class.getName())
                    .commitNow();
        }
    }

    /**
     * Returns true in both branches, so Up is always treated as handled here.
     */
    @Override
    public boolean onSupportNavigateUp() {
        // A licence or country page is on top: go back to the list instead of closing settings.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
        return true;
    }
}
