/*
 * Clears the error on the email message field when it is touched, through the email branch of
 * setMessageError.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class GiftCardEmailMessageTouchListener implements View.OnTouchListener {

    final GiftCardCustomisationFragment fragment;

    GiftCardEmailMessageTouchListener(GiftCardCustomisationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.setMessageError(true, false);
        // Returning false leaves the touch to the field, so focus and typing still work.
        return false;
    }

}
