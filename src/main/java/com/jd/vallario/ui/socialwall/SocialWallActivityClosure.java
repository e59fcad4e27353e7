package com.jd.vallario.ui.socialwall;

import android.view.View;

class SocialWallActivityClosure implements View.OnClickListener {
    final SocialWallActivity activity;

    SocialWallActivityClosure(SocialWallActivity socialWallActivity) {
        this.activity = socialWallActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleViewClick();
    }
}
