/*
 * Sets up an indeterminate progress bar tinted by multiplying its drawable with translucent black,
 * applied once when the view is built from XML attributes.
 */
package com.jd.vallario.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressSpinnerGrey extends ProgressBar {
    public ProgressSpinnerGrey(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpinner();
    }

    private void initSpinner() {
        setIndeterminate(true);
        // 0x66000000: black at 40% alpha
        getIndeterminateDrawable().setColorFilter(1711276032, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }
}
