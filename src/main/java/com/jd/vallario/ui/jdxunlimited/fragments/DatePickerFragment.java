/*
 * Shows a date-of-birth picker dialog and passes the chosen date, formatted through a string
 * resource, to a listener. The host sets that listener with setDatePickerListener before the user
 * picks a date and can clear it afterwards.
 */
package com.jd.vallario.ui.jdxunlimited.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.scotts.menswear.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Objects;

import app.util2.AppUtils;

@Instrumented
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener, TraceFieldInterface {

    private DatePickerListener pickerListener;
    public Trace _nr_trace;

    // New Relic's instrumentation adds this to every TraceFieldInterface at build time; written here as no plugin runs.
    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }

    public interface DatePickerListener {
        // Called when the user selects a date; returns the formatted date string
        void onDateSelected(String date);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        super.onCreateDialog(bundle);

        // The picker opens on 1 January, eighteen years before the current year; month 0 is
        // January for both Calendar and DatePickerDialog.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        year = year - 18;

        // Set default date to user age of 18
        int month = 0;
        int day = 1;

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog,
                this, year, month, day);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dates later than the current moment cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        DecimalFormat formatter = new DecimalFormat("00");
        String dayOfMonth = formatter.format(i2);
        String date = formatter.format(i1 + 1);
        String selectedDate = String.format(getResources().getString(R.string.jdx_unlimited_format_date_of_birth), dayOfMonth, date, i);
        // With no listener set, this call throws NullPointerException, which is a RuntimeException
        // and so is recorded here instead of propagating.
        try {
            pickerListener.onDateSelected(selectedDate);
        } catch (RuntimeException e) {
            AppUtils.recordException(e, true);
        }
    }

    public void setDatePickerListener(DatePickerListener listener) {
        this.pickerListener = listener;
    }

    public void clearDatePickerListener() {
        this.pickerListener = null;
    }
}
