/*
 * Handles the end of local playback for VideoActivity: resetPlaybackUi stops the timers and zeroes
 * the position, then showEndState shows the controls and the replay overlay.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoActivity activity;

    VideoCompletionListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.resetPlaybackUi();
        activity.showEndState();
    }
}
