package com.jd.vallario.faceofjd.util;

import android.media.MediaPlayer;

/**
 * Hides the loading dialog and starts playback once the video is ready.
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Holds the activity so its dialog and video view can be reached once the player is ready.
     */
    final VideoViewActivity activity;

    PreparedListener(VideoViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Dialog is dismissed before starting so it no longer covers the video when playback
        // begins.
        activity.progressDialog.dismiss();
        activity.videoView.start();
    }
}
