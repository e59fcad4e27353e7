/*
 * Sends the page's on-screen back button to HtmlActivity.goBack, so it acts like the system back
 * button.
 */
package com.jd.vallario.ui.mystyles;

import android.view.View;

class HtmlBackClickListener implements View.OnClickListener {
    final HtmlActivity activity;

    HtmlBackClickListener(HtmlActivity htmlActivity) {
        this.activity = htmlActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.goBack();
    }
}
