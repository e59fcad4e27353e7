/*
 * Forwards the day chosen in the dialog's calendar to the dialog's listener, then closes the
 * dialog.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.widget.CalendarView;

class GiftCardDateSelectedListener implements CalendarView.OnDateChangeListener {

    final GiftCardDateDialog dialog;

    GiftCardDateSelectedListener(GiftCardDateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // CalendarView counts months from 0, so 1 is added; a January pick arrives as month 1.
        dialog.dateListener.onDateSelected(year, month + 1, dayOfMonth);
        dialog.dismiss();
    }

}
