/*
 * Declares the screen operations the customer account presenter drives: loading and retry state,
 * profile, address, payment and loyalty fields, biometric outcomes, the in-store sign-up hand-off,
 * and closing the screen. The presenter pushes its results into these setters once its
 * asynchronous loads finish. The only things it asks the view for are the context, error strings
 * and formatted dates.
 */
package com.jd.vallario.ui.account.customer;

import android.content.Context;

import com.vallario.domain.entities.customer.KlarnaInstoreToken;

import com.jd.vallario.ui.BaseView;

import com.vallario.domain.entities.customer.StoredCard;

import java.text.DateFormat;
import java.util.Date;

public interface CustomerAccountContract$View extends BaseView<CustomerAccountContract$Presenter> {
    Context getContext();

    /**
     * Turns a numeric error code into display text; the presenter asks for codes it receives from
     * loads as well as the fixed codes 2 and 38.
     */
    String getErrorMessage(int errorCode);

    /**
     * Lets the view render a date in the presenter's chosen format, which for loyalty expiry is
     * month and year.
     */
    String formatDate(Date date, DateFormat dateFormat);

    void setLoading(boolean loading);

    void setRetryVisible(boolean visible);

    void setProfileLoaded(boolean loaded);

    void setCustomerName(String name);

    void setEmail(String email);

    void setAddressSectionVisible(boolean visible);

    void setExpiryVisible(boolean visible);

    void setExpiryDate(String expiryDate);

    void setDetailsVisible(boolean visible);

    void setAddresses(String billingAddress, String deliveryAddress);

    void setCardAvailable(boolean available);

    void setPaymentAvailable(boolean available);

    void setCartAvailable(boolean available);

    void setFeatureEnabled(boolean enabled);

    void setPaymentMethod(StoredCard paymentCard);

    void showSignInPrompt();

    void showLoggedIn();

    void showLoggedOut();

    void showNoItems();

    void showMissingInput();

    void showConflictError();

    void setStatusText(String text);

    /**
     * The flag marks the banner as the active variant; the presenter passes false only for the
     * second-generation inactive banner.
     */
    void setInfoText(String text, boolean active);

    void showError(String message);

    void showBiometricUnavailable();

    void showBiometricError();

    void onBiometricSucceeded();

    void showKlarnaSignUp(KlarnaInstoreToken klarnaInstoreToken);

    void showProgress();

    void finish();
}
