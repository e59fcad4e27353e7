package jk;

/** What the newsletter's email check tells its form (the newsletter's names for the email check's outcomes). */
public interface EmailValidationListener {

    /**
     * Reported when the email check finds an invalid address.
     */
    void onInvalidEmail();

    void isEmpty();

    void isValid();
}
