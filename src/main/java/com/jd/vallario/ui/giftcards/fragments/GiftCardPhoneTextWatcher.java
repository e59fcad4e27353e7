/*
 * Checks the phone field on every change and sets or clears its error to match.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class GiftCardPhoneTextWatcher implements TextWatcher {

    final GiftCardCustomisationFragment fragment;

    GiftCardPhoneTextWatcher(GiftCardCustomisationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length and a leading zero are checked: 10 characters pass, and 11 pass only
        // when they start with 0, so "07123456789" passes while "71234567890" or a 9-character
        // entry shows the error.
        if (s.length() == 10 || (s.length() == 11 && s.toString().startsWith("0")))
            fragment.setPhoneError(false);
        else
            fragment.setPhoneError(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
