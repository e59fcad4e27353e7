package agevalidation;

/** What a date-of-birth check tells its form: valid, no date given, or younger than the minimum age. */
public interface AgeValidationListener {

    void isValid();

    /**
     * Also heard when the date can't be parsed, not only when it is missing.
     */
    void onEmpty();

    void onUnderAge();
}
