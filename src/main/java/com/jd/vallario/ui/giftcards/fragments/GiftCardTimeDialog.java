/*
 * Shows a 24-hour time picker that starts at the current time. The hour and minute fields track
 * the picker through GiftCardTimeChangedListener, and the done button's listener is given this
 * dialog. The TimeListener from newInstance is kept only in memory and is lost when the framework
 * re-creates the dialog.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.scotts.menswear.R;

import java.util.Calendar;

/** Picks the time of day an e-gift card is sent at; "done" hands it to the form. */
public class GiftCardTimeDialog extends DialogFragment {

    public interface TimeListener {
        void onTimeSelected(int hour, int minute);
    }

    /**
     * Preset to the current time in onCreateView and updated on every picker change, so they hold
     * the shown time even if the picker is never moved.
     */
    TimeListener timeListener;
    int hour;
    int minute;

    public static GiftCardTimeDialog newInstance(TimeListener listener) {
        GiftCardTimeDialog dialog = new GiftCardTimeDialog();
        dialog.timeListener = listener;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation the listener is gone, so the dialog closes itself without saving
        // state.
        if (timeListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_gift_card_time, container, false);
        TimePicker picker = root.findViewById(R.id.gift_card_time_picker);
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        // In 24-hour mode the hour runs from 0 to 23, which matches Calendar.HOUR_OF_DAY.
        picker.setIs24HourView(true);
        picker.setHour(hour);
        picker.setMinute(minute);
        picker.setOnTimeChangedListener(new GiftCardTimeChangedListener(this));
        root.findViewById(R.id.done).setOnClickListener(new GiftCardTimeDoneClickListener(this));
        return root;
    }
}
