/*
 * Forwards a toolbar navigation click to the activity's onBackPressed, so the back arrow acts
 * exactly like the system back key.
 */
package com.jd.vallario.ui.storelocator.storedetails;

import android.view.View;

class StoreDetailsNavigationClickListener implements View.OnClickListener {

    final StoreDetailsActivity activity;

    StoreDetailsNavigationClickListener(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
