package com.jd.vallario.ui.wishlist;

import android.view.View;

class WishListActivityClosure implements View.OnClickListener {

    final WishListActivity activity;

    WishListActivityClosure(WishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNavigationClick();
    }
}
