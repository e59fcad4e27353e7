/*
 * Declares what the registration presenter needs from its screen. The getters supply form values
 * and contexts. The show and set methods toggle field states, errors, loaders and pickers. The
 * presenter reads values only through these getters and reports every outcome back through the
 * other methods.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister;

import android.content.Context;

import app.data.model.AddressDetails;
import app.data.model.Customer2;
import app.data.model.CustomerAddress;

import com.jd.vallario.ui.BaseView;

import java.util.List;
import java.util.Map;

public interface JDXUnlimitedRegisterContract$View extends BaseView<JDXUnlimitedRegisterContract$Presenter> {
    void clearAddresses();

    void clearErrors();

    Context getActivityContext();

    Context getContext();

    String getCity();

    String getConfirmPassword();

    String getCountryCode();

    /**
     * The presenter stores this value as the new customer's phone and runs it through the phone
     * validator.
     */
    String getEmail();

    /**
     * The presenter stores this value as the customer's email and checks it with the email
     * validator.
     */
    String getEmailAddress();

    /**
     * Turns an error code from registration or sync into display text; the presenter passes the
     * code straight through, for example 62.
     */
    String getErrorMessage(int i);

    String getFirstName();

    String getHouseNumber();

    String getLastName();

    String getPassword();

    String getPhoneNumber();

    String getPostcode();

    /**
     * A non-null value makes checkPredictiveAddress show the result and then reset it through
     * setPredictiveAddress(null).
     */
    AddressDetails getPredictiveAddress();

    String getAddressLine2();

    void hideOptionalFields();

    void navigateNext();

    void onDataLoaded();

    void onRegisterSuccess(Customer2 customer2);

    void setAddress(CustomerAddress customerAddress);

    void setAddressListVisible(boolean z);

    void setAddressLoadingVisible(boolean z);

    void setAddressLine1(String str);

    /**
     * Receives the index to preselect and the display-name-to-code map sorted by name; the index
     * follows that map's order and can equal the map size when the store country is absent.
     */
    void setCountries(int i, Map<String, String> map);

    void setDateOfBirth(String str);

    void setFirstName(String str);

    void setLoadingVisible(boolean z);

    void setMobileNumber(String str);

    void setPredictiveAddress(AddressDetails addressDetails);

    void setProgressVisible(boolean z);

    void setSurname(String str);

    void showAddressError();

    void showAddressList(List<CustomerAddress> list);

    void showAddressSelection(CustomerAddress customerAddress);

    void showAddressValid();

    void showAgeError();

    void showCountryError();

    void showDateError();

    void showDateValid();

    void showEmailValid();

    /**
     * Takes a string resource id, either a fixed R.string value or one returned by
     * AppSettings.getErrorStringRes.
     */
    void showError(int i, boolean asSnackbar);

    /**
     * The presenter passes true only for password rule messages and false for registration and
     * save failures.
     */
    void showErrorMessage(String str, boolean isDuplicateEmail);

    void showFemaleSelected();

    void showFieldError();

    void showGbFields();

    void showInvalidError();

    void showMaleSelected();

    void showMaleSelectedIcon();

    void showNameValid();

    void showPasswordMismatch();

    void showPasswordValid();

    void showPostcodeError();

    void showPostcodeValid();

    void showPredictiveAddressFields();

    void showPredictiveAddressResult();

    void showPredictiveAddressValid();

    void showPredictiveError();

    void showTitleError();

    void showUkFields();
}
