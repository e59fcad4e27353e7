package validation;

/** What every form listener hears when the input passes. */
public interface BaseValidationListener {
    /**
     * Called once, after every check has passed, and never when any field fails.
     */
    void isValid();
}
