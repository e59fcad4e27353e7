/*
 * Copies each picker change into the dialog's hour and minute fields, so they always hold the time
 * on screen.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.widget.TimePicker;

class GiftCardTimeChangedListener implements TimePicker.OnTimeChangedListener {

    final GiftCardTimeDialog dialog;

    GiftCardTimeChangedListener(GiftCardTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        dialog.hour = hourOfDay;
        dialog.minute = minute;
    }

}
