package auth.validation;

import validation.BaseValidationListener;

public interface CredentialsValidationListener extends BaseValidationListener {
    void onMissingEmail();

    void onMissingPassword();

    void onInvalidEmail();
}
