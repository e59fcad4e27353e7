package com.jd.vallario.ui.productdetail.materialvideo;

import android.view.ViewTreeObserver;

class VideoActivityClosure7 implements ViewTreeObserver.OnGlobalLayoutListener {

    final VideoActivity activity;

    VideoActivityClosure7(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.layoutVideo();
    }
}
