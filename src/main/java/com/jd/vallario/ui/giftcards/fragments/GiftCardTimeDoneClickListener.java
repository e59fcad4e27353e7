/*
 * Handles the done tap of the gift-card time dialog: it passes the dialog's current hour and
 * minute to the dialog's listener first, then dismisses the dialog.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.view.View;

class GiftCardTimeDoneClickListener implements View.OnClickListener {

    final GiftCardTimeDialog dialog;

    GiftCardTimeDoneClickListener(GiftCardTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.timeListener.onTimeSelected(dialog.hour, dialog.minute);
        dialog.dismiss();
    }

}
