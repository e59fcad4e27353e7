package phonevalidation;

import java.util.regex.Pattern;

/** Checks a phone number: present, 7 to 15 digits, optionally led by + and split by spaces, dashes or brackets. */
public class PhoneValidator {

    /**
     * A + only at the start; letters, dots or slashes fail.
     */
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9 ()\\-]+");

    private final PhoneValidationListener listener;

    public PhoneValidator(PhoneValidationListener listener) {
        this.listener = listener;
    }

    public void validate(String value) {
        String phone = value == null ? "" : value.trim();
        // Only digits count toward 7 to 15: "+12 (34) 567-890" has 10.
        int digits = phone.replaceAll("[^0-9]", "").length();
        if (phone.isEmpty()) {
            listener.isEmpty();
        } else if (!PHONE.matcher(phone).matches() || digits < 7 || digits > 15) {
            listener.onInvalid();
        } else {
            listener.isValid();
        }
    }
}
