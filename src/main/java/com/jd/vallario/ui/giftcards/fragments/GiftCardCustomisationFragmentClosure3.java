package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class GiftCardCustomisationFragmentClosure3 implements View.OnTouchListener {

    final GiftCardCustomisationFragment fragment;

    GiftCardCustomisationFragmentClosure3(GiftCardCustomisationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.setEmailError(false);
        return false;
    }

}
