package auth.validation;

import validation.BaseValidationListener;

public interface CredentialsValidationListener extends BaseValidationListener {
    /**
     * Each specific callback falls back to the general onMissing or onInvalid, so an implementer
     * can override only those two.
     */
    default void onMissingEmail() { onMissing(); }

    default void onMissingPassword() { onMissing(); }

    default void onInvalidEmail() { onInvalid(); }

    /** A value that is needed is empty. */
    void onMissing();

    /** A value does not have its form (an email address, a postcode of the country). */
    void onInvalid();

    /** The check was left out (the presenter goes on without it). */
    void onSkipped();
}
