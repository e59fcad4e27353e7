/*
 * Checks sign-in credentials and postcodes, reporting exactly one outcome per call to the listener
 * given at construction: a specific missing or invalid callback, or isValid.
 */
package auth.validation;

import validators.PairValidator;

public class CredentialsValidator {
    private final CredentialsValidationListener listener;

    public CredentialsValidator(CredentialsValidationListener listener) {
        this.listener = listener;
    }

    /**
     * Password is checked before email, so two empty fields report only onMissingPassword; both
     * arguments must be non-null because isEmpty is called on them directly.
     */
    public void validate(String email, String password) {
        if (password.isEmpty()) {
            listener.onMissingPassword();

        } else if (email.isEmpty()) {
            listener.onMissingEmail();
        } else if (!PairValidator.isValid(email, password)) {
            listener.onInvalidEmail();
        } else {
            listener.isValid();
        }
    }

    /** Checks a postcode against its country's form: the UK's and Ireland's (Eircode) are known, others are skipped. */
    public void validatePostcode(String postcode, String countryCode) {
        // Null becomes empty, and trimming plus uppercasing let "ab1 2cd" match the UK pattern as
        // "AB1 2CD".
        String code = postcode == null ? "" : postcode.trim().toUpperCase(java.util.Locale.ROOT);
        String country = countryCode == null ? "" : countryCode.toLowerCase(java.util.Locale.ROOT);
        if (code.isEmpty()) {
            listener.onMissing();
        } else if (country.equals("gb")) {
            if (code.matches("^[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}$")) listener.isValid(); else listener.onInvalid();
        } else if (country.equals("ie")) {
            // "A12 C345" passes, while "A12 B345" fails because B is outside the allowed letters.
            if (code.matches("^[AC-FHKNPRTV-Y][0-9]([0-9][0-9W]?|W) ?[0-9AC-FHKNPRTV-Y]{4}$")) listener.isValid(); else listener.onInvalid();
        } else {
            // Any other or missing country reports isValid, not onSkipped.
            listener.isValid();
        }
    }
}
