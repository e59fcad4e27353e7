package name;

/** What a last-name check tells its form. */
public interface LastNameValidationListener {
    /**
     * Reported when the last name has characters outside the name pattern.
     */
    void onInvalid();

    void isValid();

    void onEmpty();

    void onTooLong();
}
