package order.model;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import model.TimeWindow;

/** The delivery slot of a tracked order (its time window) as a day and a time span. */
public class OrderTrackingDetail extends TimeWindow {

    /**
     * Parsed with Locale.US so digits and month names never follow the device's locale.
     */
    private static final String ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

    /** The day of the slot, e.g. "Friday 11 December"; null when the slot has no start. */
    public String getDeliveryDate() {
        Date start = parse(getStart());
        // Formatted in the device's time zone and language, so the day can differ from the one
        // sent.
        return start == null ? null : new SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(start);
    }

    /** The hours of the slot, e.g. "08:00-12:00"; null when the slot has no start or end. */
    public String getDeliveryWindow() {
        Date start = parse(getStart());
        Date end = parse(getEnd());
        if (start == null || end == null) {
            return null;
        }
        // A slot starting 08:00 at +0000 reads "09:00" on a device at +0100.
        SimpleDateFormat hours = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return hours.format(start) + "-" + hours.format(end);
    }

    private static Date parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // A new SimpleDateFormat on every call: the class is not thread-safe, so none is
            // shared.
            return new SimpleDateFormat(ISO_PATTERN, Locale.US).parse(value);
        } catch (ParseException e) {
            // Unparseable text reads as no start or end, so the getters give null instead of
            // throwing.
            return null;
        }
    }
}
