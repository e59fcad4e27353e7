/*
 * Declares the login/registration screen's view contract. Getters read back form input: names,
 * email, passwords, phone, address, country, referral code, and the terms and remember-me
 * checkboxes. The fill methods put customer and contact data into the form. The remaining methods
 * set loading, the newsletter state and field values, resolve message codes, and show or clear
 * errors.
 */
package com.jd.vallario.ui.account.login;

import android.content.Context;

import app.data.model.Customer2;

import com.jd.vallario.ui.BaseView;

public interface CustomerLoginContract$View extends BaseView<CustomerLoginContract$Presenter> {

    void setRememberMe(boolean enabled);

    String getPassword();

    void showLoginForm();

    boolean isTermsAccepted();

    void clearForm();

    void fillContactDetails(String address, String phone, String country, String referralCode);

    void fillCustomer(Context context, Customer2 customer);

    boolean isRememberMeChecked();

    void setEmail(String email);

    void showEmailError(String error);

    String getFirstName();

    void hideKeyboard();

    String getReferralCode();

    String getCountry();

    /**
     * The guest flag goes with the contact values, so a caller can fill the contact fields for a
     * guest or a registered customer in one call.
     */
    void fillDetails(boolean guest, String phone, String address, String country, String referralCode);

    String getConfirmPassword();

    String getAddress();

    String getEmail();

    void showMessage(String message, boolean newsletterCheckbox);

    void showPasswordError(String error);

    void setLoading(boolean loading);

    void setNewsletterState(boolean visible, String mandatoryPolicy, boolean checked);

    void setFieldValue(String field, String value);

    String getMessage(int code);

    void clearErrors();

    /**
     * Fills the account fields together; passwordConfirm is passed separately from password, so
     * the two can be read back and compared through getPassword and getConfirmPassword.
     */
    void fillAccountDetails(String firstName, String lastName, String email, String password, String passwordConfirm);

    String getPhone();

    String getLastName();
}
