package text;

/** Text checks of the list adapters. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        // Whitespace-only text counts as empty, just like null.
        return value == null || value.trim().isEmpty();
    }
}
