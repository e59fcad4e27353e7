/*
 * Checks one string and calls exactly one listener method: emptiness first, then length over 30
 * characters, then the PairValidator check.
 */
package app.validation;

import text.PairValidator;

public class AltValidationPresenter {

    private AltValidationListener listener;

    public AltValidationPresenter(AltValidationListener validationListener) {
        this.listener = validationListener;
    }

    public void validate(String value) {
        if (PairValidator.isEmpty(value)) {
            listener.onEmpty();
        } else if (value.length() > 30) {
            listener.onTooLong();
        } else if (PairValidator.isValid(value)) {
            listener.onValid();
        } else {
            // Anything non-empty, at most 30 characters long and rejected by the validator goes to
            // the base listener's isValid.
            listener.isValid();
        }
    }
}
