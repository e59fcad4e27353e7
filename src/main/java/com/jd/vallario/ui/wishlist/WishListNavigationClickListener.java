/*
 * Forwards the toolbar's navigation click to WishListActivity.onNavigationClick, which pops an
 * open list or closes the screen.
 */
package com.jd.vallario.ui.wishlist;

import android.view.View;

class WishListNavigationClickListener implements View.OnClickListener {

    final WishListActivity activity;

    WishListNavigationClickListener(WishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNavigationClick();
    }
}
