package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date texts in a pattern the session gives. */
public final class DateUtils {

    private DateUtils() {
    }

    /** Whether both dates fall on the same calendar day (false when either is missing). */
    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        // Both calendars use the default time zone, so "same day" is judged in that zone.
        java.util.Calendar a = java.util.Calendar.getInstance();
        a.setTime(first);
        java.util.Calendar b = java.util.Calendar.getInstance();
        b.setTime(second);
        return a.get(java.util.Calendar.YEAR) == b.get(java.util.Calendar.YEAR)
                && a.get(java.util.Calendar.DAY_OF_YEAR) == b.get(java.util.Calendar.DAY_OF_YEAR);
    }

    public static String formatDate(String pattern, Date date) {
        if (pattern == null || date == null) {
            return null;
        }
        // A new formatter each call, because SimpleDateFormat is not thread-safe. An invalid
        // pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
