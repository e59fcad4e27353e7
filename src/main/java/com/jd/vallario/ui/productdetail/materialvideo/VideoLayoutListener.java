/*
 * Calls the activity's layoutVideo on every global layout pass of the view tree this listener is
 * registered with.
 */
package com.jd.vallario.ui.productdetail.materialvideo;

import android.view.ViewTreeObserver;

class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final VideoActivity activity;

    VideoLayoutListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.layoutVideo();
    }
}
