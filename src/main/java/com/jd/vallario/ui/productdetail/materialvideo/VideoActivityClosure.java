package com.jd.vallario.ui.productdetail.materialvideo;

import b9.e_2;

class VideoActivityClosure implements e_2 {

    final VideoActivity activity;

    VideoActivityClosure(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int visibility) {
        if (visibility != 1) {
            activity.onControlsStateChanged();
        }
    }
}
