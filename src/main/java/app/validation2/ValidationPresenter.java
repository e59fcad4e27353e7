/*
 * Tests one string with PairValidator and reports exactly one outcome to the listener. Emptiness
 * is checked first, so an empty value is reported through isEmpty and never as invalid.
 */
package app.validation2;

import validators.PairValidator;

public class ValidationPresenter {

    private ValidationListener listener;

    public ValidationPresenter(ValidationListener listener) {
        this.listener = listener;
    }

    public void validate(String value) {
        if (PairValidator.isEmpty(value)) {
            listener.isEmpty();
        } else if (!PairValidator.isValid(value)) {
            listener.onInvalid();
        } else {
            listener.isValid();
        }
    }
}
