package com.jd.vallario.ui.productdetail.materialvideo;

import android.view.View;

class VideoActivityClosure3 implements View.OnClickListener {

    final VideoActivity activity;

    VideoActivityClosure3(VideoActivity activity) {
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
