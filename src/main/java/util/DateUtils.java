package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date texts in a pattern the session gives. */
public final class DateUtils {

    private DateUtils() {
    }

    public static String formatDate(String pattern, Date date) {
        if (pattern == null || date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
