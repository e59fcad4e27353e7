package password;

/** What a password check tells its form: valid, or the number of the rule it breaks. */
public interface PasswordValidationListener {
    void isValid();

    /**
     * errorType is one of PasswordValidator's ERROR_ constants, zero to eight.
     */
    void onError(int errorType);
}
