package com.jd.vallario.ui.productdetail.materialvideo;

import android.media.MediaPlayer;

class VideoActivityClosure6 implements MediaPlayer.OnCompletionListener {

    final VideoActivity activity;

    VideoActivityClosure6(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.resetPlaybackUi();
        activity.showEndState();
    }
}
