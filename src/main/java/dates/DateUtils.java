package dates;

import java.util.Date;

/** Date helpers of the app. */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * Whether {@code now} is still within the period that ends at {@code end} (a missing end date means no period).
     */
    public static boolean isWithin(Date end, Date now) {
        // A now equal to end still counts as within. A null now gives false.
        return end != null && now != null && !now.after(end);
    }

    /**
     * Whether {@code date} lies before {@code other}; a missing {@code date} (no period end known) counts as passed.
     */
    public static boolean isBefore(Date date, Date other) {
        // A null date is true whatever other is. A null other with a non-null date gives false.
        return date == null || (other != null && date.before(other));
    }

    /** The date prices are shown for: the session's date setting when there is one, else now. */
    public static Date resolve(Date setting, Date now) {
        return setting != null ? setting : now;
    }
}
