/*
 * Shows a calendar limited to today onward and reports the tapped day through the DateListener
 * passed to newInstance; GiftCardDateSelectedListener does the reporting and closes the dialog.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.scotts.menswear.R;

/** Picks the day an e-gift card is sent on (today or later). */
public class GiftCardDateDialog extends DialogFragment {

    public interface DateListener {
        void onDateSelected(int year, int month, int day);
    }

    /**
     * Held only in memory, so it is lost when the framework re-creates the dialog from saved
     * state.
     */
    DateListener dateListener;

    public static GiftCardDateDialog newInstance(DateListener listener) {
        GiftCardDateDialog dialog = new GiftCardDateDialog();
        dialog.dateListener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_gift_card_date, container, false);
        CalendarView calendar = root.findViewById(R.id.gift_card_date_calendar);
        // The minimum is set a second before now so that today stays the earliest allowed day.
        calendar.setMinDate(System.currentTimeMillis() - 1000);
        calendar.setOnDateChangeListener(new GiftCardDateSelectedListener(this));
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created dialog has no listener to report to, so it closes itself without saving
        // state.
        if (dateListener == null) {
            dismissAllowingStateLoss();
        }
    }
}
