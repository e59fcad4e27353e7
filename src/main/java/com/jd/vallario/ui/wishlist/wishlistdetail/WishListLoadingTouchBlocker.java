package com.jd.vallario.ui.wishlist.wishlistdetail;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event so it does not reach the views underneath.
class WishListLoadingTouchBlocker
implements View.OnTouchListener {
    /**
     * Kept only for the constructor; onTouch never reads it.
     */
    final WishListFragment fragment;

    WishListLoadingTouchBlocker(WishListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true marks every touch as handled, so nothing underneath gets it while this
        // listener is attached.
        return true;
    }
}
