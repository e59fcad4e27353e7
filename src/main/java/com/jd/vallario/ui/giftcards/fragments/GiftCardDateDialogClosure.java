package com.jd.vallario.ui.giftcards.fragments;

import android.widget.CalendarView;

class GiftCardDateDialogClosure implements CalendarView.OnDateChangeListener {

    final GiftCardDateDialog dialog;

    GiftCardDateDialogClosure(GiftCardDateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        dialog.dateListener.onDateSelected(year, month + 1, dayOfMonth);
        dialog.dismiss();
    }

}
