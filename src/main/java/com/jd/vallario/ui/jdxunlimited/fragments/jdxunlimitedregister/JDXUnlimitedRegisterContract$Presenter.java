/*
 * Declares what a registration screen forwards to its presenter: setters for date of birth, gender
 * and country index, plus address loading, address selection, predictive-address checks and form
 * submission.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister;

import app.data.model.CustomerAddress;

import com.jd.vallario.ui.BasePresenter;

public interface JDXUnlimitedRegisterContract$Presenter extends BasePresenter {
    void checkPredictiveAddress();

    void loadAddresses();

    void onAddressSelected(CustomerAddress customerAddress, int i);

    void onCountrySelected(int i);

    void onSubmit();

    void setDateOfBirth(String str);

    void setGender(String str);

    void setSelectedCountryIndex(int i);

    boolean hasPredictiveAddress();
}
