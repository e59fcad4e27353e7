package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class GiftCardCustomisationFragmentClosure2 implements View.OnTouchListener {

    final GiftCardCustomisationFragment fragment;

    GiftCardCustomisationFragmentClosure2(GiftCardCustomisationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.setRecipientError(false);
        return false;
    }

}
