/*
 * The reminder's "yes" button reads the current crop rectangle, in photo pixels, from the crop
 * view. It then starts the fragment's GenerateCroppedImageTask on that rectangle and the source
 * bitmap, and the task saves the file and hands back its path.
 */
package com.jd.vallario.ui.mystyles;

import android.content.DialogInterface;
import android.graphics.RectF;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
class MyStylesCropConfirmListener implements DialogInterface.OnClickListener {
    final MyStylesCropDoneClickListener listener;

    MyStylesCropConfirmListener(MyStylesCropDoneClickListener doneClickListener) {
        this.listener = doneClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RectF zoomedRect = this.listener.fragment.cropView.getZoomedRect();
        MyStylesCropFragment fragment = this.listener.fragment;
        // The rectangle is read on the main thread before the task starts, so it is the framing at
        // the moment of confirming.
        AsyncTaskInstrumentation.execute(fragment.new GenerateCroppedImageTask(fragment.sourceImage, zoomedRect), new Void[0]);
    }
}
