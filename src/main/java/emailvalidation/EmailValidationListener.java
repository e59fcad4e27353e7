package emailvalidation;

import validation.BaseValidationListener;

/** What an email address check tells its form. */
public interface EmailValidationListener extends BaseValidationListener {

    /**
     * Called instead of onInvalid when nothing was entered.
     */
    void isEmpty();

    void onInvalid();
}
