package com.jd.vallario.ui.storelocator.storedetails;

import android.view.View;

class StoreDetailsActivityClosure implements View.OnClickListener {

    final StoreDetailsActivity activity;

    StoreDetailsActivityClosure(StoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
