/*
 * Forwards a click on whatever view it is set on to the activity's onViewClicked, passing nothing
 * and doing nothing else.
 */
package com.jd.vallario.ui.getthelook;

import android.view.View;

class GetTheLookRetryClickListener implements View.OnClickListener {

    final GetTheLookActivity activity;

    GetTheLookRetryClickListener(GetTheLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClicked();
    }

}
