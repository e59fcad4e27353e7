package name;

/** What a first-name check tells its form. */
public interface FirstNameValidationListener {
    /**
     * Reported for a blank or missing first name.
     */
    void onEmpty();

    void onInvalid();

    void isValid();

    void onTooLong();
}
