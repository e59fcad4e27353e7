package auth.validation;

import validators.PairValidator;

public class CredentialsValidator {
    private final CredentialsValidationListener listener;

    public CredentialsValidator(CredentialsValidationListener listener) {
        this.listener = listener;
    }

    public void validate(String email, String password) {
        if (password.isEmpty()) {
            listener.onMissingPassword();

        } else if (email.isEmpty()) {
            listener.onMissingEmail();
        } else if (!PairValidator.isValid(email, password)) {
            listener.onInvalidEmail();
        } else {
            listener.isValid();
        }
    }
}
