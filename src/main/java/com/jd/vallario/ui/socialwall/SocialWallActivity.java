package com.jd.vallario.ui.socialwall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.scotts.menswear.R;

/**
 * The social wall: the campaign's social posts, shown by the social wall screen in the content frame. Until that
 * screen can be shown, the wall says it is not available.
 */
public class SocialWallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_wall);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.social_wall_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new SocialWallActivityClosure(this));

        TextView message = findViewById(R.id.social_wall_message);
        message.setText(R.string.social_wall_not_available);
        message.setVisibility(View.VISIBLE);
    }

    /** The toolbar's back button: leaves the wall. */
    void handleViewClick() {
        finish();
    }
}
