package biometric;

/** What a biometric check answers: success, a failed try, or why it cannot be done. */
public interface BiometricCallback {
    /**
     * Also receives the negative button press, as BIOMETRIC_ERROR_USER_CANCELED with the button
     * text.
     */
    void onAuthenticationError(int errorCode, CharSequence message);

    void onAuthenticationSucceeded();

    void onAuthenticationFailed();

    void onKeyError(String message);

    void onNoBiometricsEnrolled();

    void onAuthenticationHelp(int helpCode, CharSequence message);

    void onHardwareUnavailable();

    void onNoHardware();

    void onSecurityUpdateRequired();

    /**
     * Called with no prompt shown below Android 9 (API 28).
     */
    void onUnsupported();
}
