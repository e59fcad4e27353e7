package analytics;

import java.util.Locale;

/** Analytics' forms of the app's values. */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    /** A product or size id as the analytics reports carry it: trimmed, upper case. */
    public static String formatProductId(String id) {
        // Null gives an empty string. Locale.ROOT keeps the upper-casing the same under every
        // device locale.
        return id == null ? "" : id.trim().toUpperCase(Locale.ROOT);
    }
}
