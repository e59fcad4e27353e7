package com.jd.vallario.ui.giftcards.fragments;

import android.widget.TimePicker;

class GiftCardTimeDialogClosure implements TimePicker.OnTimeChangedListener {

    final GiftCardTimeDialog dialog;

    GiftCardTimeDialogClosure(GiftCardTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        dialog.hour = hourOfDay;
        dialog.minute = minute;
    }

}
