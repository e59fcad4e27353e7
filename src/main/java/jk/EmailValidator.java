/*
 * Adapts the app's email validator to the newsletter listener. Each outcome is forwarded one to
 * one, with onInvalid passed on as onInvalidEmail.
 */
package jk;

/** The newsletter's email check: the app's email validator, reporting through the newsletter's listener. */
public class EmailValidator {

    private final emailvalidation.EmailValidator validator;

    public EmailValidator(final EmailValidationListener listener) {
        validator = new emailvalidation.EmailValidator(new emailvalidation.EmailValidationListener() {
            @Override
            public void isEmpty() {
                listener.isEmpty();
            }

            @Override
            public void onInvalid() {
                listener.onInvalidEmail();
            }

            @Override
            public void isValid() {
                listener.isValid();
            }
        });
    }

    /**
     * Runs the wrapped check synchronously, so the listener is called once before this method
     * returns.
     */
    public void validate(String email) {
        validator.validate(email);
    }
}
