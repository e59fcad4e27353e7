/*
 * Clears the error on the SMS message field when it is touched, through the SMS branch of
 * setMessageError, and returns false so the field still handles the touch.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class GiftCardSmsMessageTouchListener implements View.OnTouchListener {

    final GiftCardCustomisationFragment fragment;

    GiftCardSmsMessageTouchListener(GiftCardCustomisationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.setMessageError(false, false);
        return false;
    }

}
