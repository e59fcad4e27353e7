/*
 * Passes every change of the remote player's control visibility to the activity, except a reported
 * visibility value of 1, which is ignored.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import com.google.android.exoplayer2.ui.PlayerControlView;

class VideoRemoteControlsVisibilityListener implements PlayerControlView.VisibilityListener {

    final VideoActivity activity;

    VideoRemoteControlsVisibilityListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        if (visibility != 1) {
            activity.onControlsStateChanged();
        }
    }
}
