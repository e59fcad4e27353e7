package com.jd.vallario.ui.productdetail.materialvideo;

import android.view.View;

class VideoActivityClosure2 implements View.OnClickListener {

    final VideoActivity activity;

    VideoActivityClosure2(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playPauseView.animateToggle();
        activity.scheduleControlsHide();
    }
}
