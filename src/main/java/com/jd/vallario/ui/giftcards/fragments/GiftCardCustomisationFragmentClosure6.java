package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class GiftCardCustomisationFragmentClosure6 implements View.OnTouchListener {

    final GiftCardCustomisationFragment fragment;

    GiftCardCustomisationFragmentClosure6(GiftCardCustomisationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.setMessageError(true, false);
        return false;
    }

}
