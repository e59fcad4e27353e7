/*
 * Passes clicks on the social wall's navigation view to the activity's handleViewClick.
 */
package com.jd.vallario.ui.socialwall;

import android.view.View;

class SocialWallNavigationClickListener implements View.OnClickListener {
    final SocialWallActivity activity;

    SocialWallNavigationClickListener(SocialWallActivity socialWallActivity) {
        this.activity = socialWallActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleViewClick();
    }
}
