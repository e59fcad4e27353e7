package text;

/** Text checks of the account forms. */
public final class PairValidator {

    private PairValidator() {
    }

    public static boolean isEmpty(String value) {
        // trim strips only characters up to U+0020, so text of only non-breaking spaces is not
        // empty.
        return value == null || value.trim().isEmpty();
    }

    /**
     * True when the text is missing or blank. The forms test {@code !isValid(value)} before they put a stored value
     * into a field, so only the values the customer has are shown.
     */
    public static boolean isValid(String value) {
        return value == null || value.trim().isEmpty();
    }
}
