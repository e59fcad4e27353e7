package app.validation;

import forms.BaseValidationListener;

public interface ValidationListener extends BaseValidationListener {

    void onEmpty();

    void onValid();

    void onTooLong();

}
