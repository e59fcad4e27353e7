package com.jd.vallario.ui.mystyles;

import android.view.View;

class HtmlActivityClosure implements View.OnClickListener {
    final HtmlActivity activity;

    HtmlActivityClosure(HtmlActivity htmlActivity) {
        this.activity = htmlActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.goBack();
    }
}
