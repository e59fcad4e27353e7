/*
 * Clears the sender field's error on touch and lets the field handle the touch as usual by
 * returning false.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class GiftCardSenderTouchListener implements View.OnTouchListener {

    final GiftCardCustomisationFragment fragment;

    GiftCardSenderTouchListener(GiftCardCustomisationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.setSenderError(false);
        return false;
    }

}
