package validators;

import android.util.Patterns;

/** Field checks shared by the forms. */
public final class PairValidator {

    private PairValidator() {
    }

    /**
     * Null and whitespace-only values both count as empty.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** A value is valid when it holds more than white space. */
    public static boolean isValid(String value) {
        return !isEmpty(value);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** Login pair: a well-formed email and a password. */
    public static boolean isValid(String email, String password) {
        return isValidEmail(email) && !isEmpty(password);
    }
}
