package com.jd.vallario.ui.giftcards.fragments;

import android.view.MotionEvent;
import android.view.View;

class GiftCardCustomisationFragmentClosure5 implements View.OnTouchListener {

    final GiftCardCustomisationFragment fragment;

    GiftCardCustomisationFragmentClosure5(GiftCardCustomisationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.setSenderError(false);
        return false;
    }

}
