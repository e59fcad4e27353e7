package com.jd.vallario.ui.socialwall;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.scotts.menswear.R;

/**
 * The social wall: the campaign's social posts, shown by {@link SocialWallFragment} in the content frame.
 */
public class SocialWallActivity extends AppCompatActivity {

    /**
     * Runs the superclass first, then builds the toolbar by hand, with no support action bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_wall);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.social_wall_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new SocialWallNavigationClickListener(this));

        // The fragment manager brings the wall back itself after a recreation, so a second replace
        // there would put in a fresh fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new SocialWallFragment())
                    .commit();
        }
    }

    /** The toolbar's back button: leaves the wall. */
    void handleViewClick() {
        finish();
    }
}
