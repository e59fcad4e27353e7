/*
 * A click on the play/pause icon animates the icon's toggle and then calls the activity's
 * scheduleControlsHide.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.view.View;

class VideoPlayPauseIconClickListener implements View.OnClickListener {

    final VideoActivity activity;

    VideoPlayPauseIconClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playPauseView.animateToggle();
        activity.scheduleControlsHide();
    }
}
