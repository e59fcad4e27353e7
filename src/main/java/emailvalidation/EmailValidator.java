/*
 * Reports exactly one outcome for each validate call: the empty check comes first, then the format
 * check, and only a value that passes both is reported valid.
 */
package emailvalidation;

import validators.PairValidator;

/** Checks an email address: present and well formed. */
public class EmailValidator {

    private final EmailValidationListener listener;

    public EmailValidator(EmailValidationListener listener) {
        this.listener = listener;
    }

    public void validate(String value) {
        // Emptiness is tested before format, so an empty value reports isEmpty and never
        // onInvalid.
        if (PairValidator.isEmpty(value)) {
            listener.isEmpty();
        } else if (!PairValidator.isValidEmail(value)) {
            listener.onInvalid();
        } else {
            listener.isValid();
        }
    }
}
