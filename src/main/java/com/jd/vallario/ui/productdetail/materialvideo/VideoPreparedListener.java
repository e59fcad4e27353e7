/*
 * Runs when the media player has prepared the video. It shows the view, stores the duration in
 * milliseconds on the activity and uses it as the progress bar's maximum, fills the duration and
 * position labels, and with auto-play clicks the play button itself. It then reports the duration
 * as a tracking event. For example, a 45 000 ms video shows the label 0:45.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;

import java.util.Locale;

import app.tracking2.ProductTracker;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoActivity activity;

    VideoPreparedListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.setBackgroundColor(0x00000000); // make the background transparent
        activity.videoView.setVisibility(View.VISIBLE);
        activity.videoView.seekTo(100);
        activity.duration = mp.getDuration();
        activity.progressBar.setProgress(0);
        activity.progressBar.setMax(activity.duration);
        // Set before the auto-play click below, because VideoPlayButtonClickListener starts
        // playback only when prepared is true.
        activity.prepared = true;
        activity.durationLabel.setText(String.format(Locale.getDefault(),
                "0:%02d", activity.duration / 1000));
        activity.durationLabel.setVisibility(View.VISIBLE);
        activity.positionLabel.setText("0");
        activity.positionLabel.setVisibility(View.VISIBLE);
        if (activity.autoPlay) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.playButton.callOnClick();
            } else {
                activity.playButton.performClick();
            }
        }

        ProductTracker.trackEvent(activity.getApplicationContext(),
                activity.eventCategory,
                activity.eventLabel,
                activity.duration);
    }
}
