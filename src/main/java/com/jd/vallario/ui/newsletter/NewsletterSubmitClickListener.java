/*
 * Validates the email in the field when the button is tapped. An empty or invalid address puts an
 * error on the field. A valid one is passed to NewsletterActivity.submitEmail, and the keyboard is
 * hidden.
 */
package com.jd.vallario.ui.newsletter;

import android.view.View;

import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;

import com.scotts.menswear.R;

import common.AppSettings;

import jk.EmailValidationListener;
import jk.EmailValidator;

class NewsletterSubmitClickListener implements View.OnClickListener {

    final CustomEditText emailField;
    final CustomButton button;
    final NewsletterActivity activity;

    NewsletterSubmitClickListener(NewsletterActivity activity, CustomEditText emailField, CustomButton button) {
        this.activity = activity;
        this.emailField = emailField;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Trimmed so that spaces around the address neither fail validation nor get sent.
        final String email = emailField.getText().toString().trim();
        EmailValidator emailValidator = new EmailValidator(new EmailValidationListener() {
            @Override
            public void onInvalidEmail() {
                emailField.setError(activity.getResources().getString(R.string.dialog_customer_details_invalid_email_message));
            }

            @Override
            public void isEmpty() {
                // Focus moves to the empty field so the customer can type at once.
                emailField.requestFocus();
                emailField.setError(activity.getResources().getString(R.string.dialog_customer_login_no_email_provided_message));
            }

            @Override
            public void isValid() {
                activity.submitEmail(email);
                // Hidden after the request starts; the button only serves as the view the keyboard
                // is closed through.
                AppSettings.hideKeyboard(button);
            }
        });
        emailValidator.validate(email);
    }
}
