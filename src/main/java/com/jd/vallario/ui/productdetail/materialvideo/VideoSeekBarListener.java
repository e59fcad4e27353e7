/*
 * Seeks to the position the user drags to. While casting it seeks the remote player, but only if
 * it is connected; otherwise it seeks the local video view.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.widget.SeekBar;

class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final VideoActivity activity;

    VideoSeekBarListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes set by code are skipped, so only the user's drags seek and playback updates
        // don't seek back.
        if (!fromUser) {
            return;
        }

        if (activity.casting) {
            long playPosition = progress;
            if (activity.remotePlayer.isConnected()) {
                activity.remotePlayer.seek(playPosition);
            }
        } else {
            activity.videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
