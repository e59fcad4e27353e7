package app.validation;

import forms.BaseValidationListener;

public interface AltValidationListener extends BaseValidationListener {

    void onValid();

    void onEmpty();

    void onTooLong();

}
