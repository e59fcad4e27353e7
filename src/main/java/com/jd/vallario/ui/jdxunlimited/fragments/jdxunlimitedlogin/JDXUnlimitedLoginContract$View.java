/*
 * Declares what the login presenter needs from its screen: the typed email and password, string
 * and error lookups, loading and button toggles, messages, tracking, and reporting success or
 * closing the dialog.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

import app.data.model.Customer2;

import com.jd.vallario.ui.BaseView;

public interface JDXUnlimitedLoginContract$View extends BaseView<JDXUnlimitedLoginContract$Presenter> {

    String getString3(int resourceId);
    String getEmail();
    void trackLogin(boolean success, String message, String userId, String email);
    void showLoading(boolean show);
    void onLoginSuccess(Customer2 user);
    void setButtonVisible(boolean show);
    String getPassword();
    void dismissDialog();
    void logError(String message);
    void showMessage(String message, boolean isError);
    void hideKeyboard();
    String getErrorMessage(int errorCode);
}
