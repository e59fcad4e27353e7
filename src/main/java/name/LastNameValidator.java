/*
 * Runs a last name through ValidationPresenter and forwards each result to the last-name listener,
 * one call per validate.
 */
package name;

import namevalidation.ValidationListener;
import namevalidation.ValidationPresenter;

/** Checks a last name by the app's name rule (namevalidation.ValidationPresenter). */
public class LastNameValidator {
    private final LastNameValidationListener listener;

    public LastNameValidator(LastNameValidationListener listener) {
        this.listener = listener;
    }

    public void validate(String value) {
        // A new presenter is made on each call, so nothing is kept between checks.
        new ValidationPresenter(new ValidationListener() {
            @Override
            public void onValid() {
                // The presenter calls onValid when the name fails its character pattern, so this
                // reports the name as invalid.
                listener.onInvalid();
            }

            @Override
            public void onTooLong() {
                listener.onTooLong();
            }

            @Override
            public void onEmpty() {
                listener.onEmpty();
            }

            @Override
            public void isValid() {
                listener.isValid();
            }
        }).validate(value);
    }
}
