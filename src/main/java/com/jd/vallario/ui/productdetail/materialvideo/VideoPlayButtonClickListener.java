/*
 * Toggles playback on a play button click: pauses when playing, or after preparation restarts and
 * starts the video view, then refreshes controls. Before preparation a click does nothing.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.view.View;

class VideoPlayButtonClickListener implements View.OnClickListener {

    final VideoActivity activity;

    VideoPlayButtonClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPlaying()) {
            activity.pausePlayback();
            activity.updateControls();
        } else if (activity.prepared) {
            activity.restartPlayback();
            activity.videoView.start();
            activity.updateControls();
        }
    }
}
