package dates;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

/**
 * Formats the ISO date-times of the order tracking API (e.g. 2026-12-11T03:27:00Z) for the status timeline.
 */
public final class DateFormatter {

    /**
     * Month names use the default locale read when the class loads. For example,
     * 2026-12-11T03:27:00Z gives "11 Dec 2026, 03:27".
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm", Locale.getDefault());

    private DateFormatter() {
    }

    /** The date-time as "dd MMM yyyy, HH:mm"; a text that is no ISO date-time is shown as it is. */
    public static String format(String isoDateTime) {
        if (isoDateTime == null) {
            return "";
        }
        try {
            // The time keeps the input's own offset, not the device's zone: a "Z" time shows as
            // UTC.
            return OffsetDateTime.parse(isoDateTime).format(SHOWN);
        } catch (DateTimeParseException e) {
            return isoDateTime;
        }
    }
}
