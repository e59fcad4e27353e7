package formatter;

import java.util.Locale;

/** Writes an Irish Eircode the way the shop stores it: upper case, routing key, a space, the unique identifier. */
public final class PostcodeFormatter {

    private PostcodeFormatter() {
    }

    public static String format(String postcode) {
        if (postcode == null) {
            return null;
        }
        // Locale.ENGLISH keeps upper-casing independent of the device language.
        String compact = postcode.replaceAll("\\s+", "").toUpperCase(Locale.ENGLISH);
        // Only a 7-character code gets the space: "abc 1234" becomes "ABC 1234". Other lengths
        // come back compacted.
        if (compact.length() == 7) {
            return compact.substring(0, 3) + " " + compact.substring(3);
        }
        return compact;
    }
}
