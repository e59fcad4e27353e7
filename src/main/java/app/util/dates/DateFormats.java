/*
 * Converts a dash-separated day-month-year string into an ISO-style timestamp at midnight in the
 * default time zone. It returns null when the input is null or does not parse.
 */
package app.util.dates;

import app.util2.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormats {

    public static String toIsoDate(String ddMMyyyy) {
        String isoDate = null;
        if (ddMMyyyy != null) {
            try {
                Date date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(ddMMyyyy);
                SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault());
                if  (date != null) {
                    isoDate = newFormat.format(date);
                }
            } catch (ParseException e) {
                // The parse failure is recorded and the method falls through to return null.
                AppUtils.recordException(e,true);
            }
        }
        return isoDate;
    }
}
