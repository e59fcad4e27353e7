/*
 * White indeterminate spinner that is a ProgressBar set to indeterminate at construction, with its
 * indeterminate drawable tinted white through an SRC_IN colour filter so the drawable's shape is
 * kept and its pixels become white.
 */
package com.jd.vallario.ui.customviews.progressspinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressSpinnerWhite extends ProgressBar {
    public ProgressSpinnerWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSpinner();
    }

    private void setupSpinner() {
        setIndeterminate(true);
        // Set a color filter on the indeterminate drawable
        getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Delegates straight to ProgressBar and adds nothing on visibility changes.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

}
