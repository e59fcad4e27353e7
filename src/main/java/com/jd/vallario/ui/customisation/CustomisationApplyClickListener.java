package com.jd.vallario.ui.customisation;

import android.view.View;

/**
 * Click listener that forwards clicks to the owning CustomisationActivity.
 */
class CustomisationApplyClickListener implements View.OnClickListener {
    final CustomisationActivity activity;

    /**
     * Apply button: every click runs handleClick, which ignores clicks until customisations have
     * loaded.
     */
    CustomisationApplyClickListener(CustomisationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.handleClick();
    }
}
