/*
 * Clears the recipient field's error on touch and lets the field handle the touch as usual by
 * returning false.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class GiftCardRecipientTouchListener implements View.OnTouchListener {

    final GiftCardCustomisationFragment fragment;

    GiftCardRecipientTouchListener(GiftCardCustomisationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.setRecipientError(false);
        return false;
    }

}
