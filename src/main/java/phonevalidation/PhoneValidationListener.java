package phonevalidation;

import validation.BaseValidationListener;

/** What a phone number check tells its form. */
public interface PhoneValidationListener extends BaseValidationListener {

    void onInvalid();

    /**
     * Called for null, empty or spaces-only input, instead of onInvalid.
     */
    void isEmpty();
}
