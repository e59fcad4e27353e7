/*
 * Declares the screen operations the sign-up presenter calls: country and language selectors,
 * county lists, predictive address search, manual address entry, password rules, messages and the
 * created account. Besides setters and show/hide calls, the view supplies values back to the
 * presenter. It provides message text through getErrorMessage and getPasswordErrorMessage, the
 * first county entry through getDefaultRegion and a Context through getContext.
 */
package com.jd.vallario.ui.account.createaccount;

import android.content.Context;

import app.data.model.AddressDetails;
import app.data.model.Country2;
import app.data.model.Customer2;
import app.data.model.CustomerAddress;

import com.jd.vallario.config.password.PasswordConfig;
import com.jd.vallario.ui.BaseView;

import java.util.List;
import java.util.Map;

public interface CreateAccountContract$View extends BaseView<CreateAccountContract$Presenter> {
    /**
     * createAccount passes this Context to the repository call that saves the new customer.
     */
    public Context getContext();
    public void onCountriesLoaded();
    public void setCountriesLoading(boolean b);
    public void showAddressFields(String name, String countryCode, boolean b);
    public void setLoading(boolean b);
    public void showCountryLoader();
    public void hideCountryLoader();
    public void clearAddressFields();
    public void resetForm();
    public void setCountryEnabled(boolean b);
    /**
     * Receives the name-to-code map in alphabetical order, the raw country list, the preselected
     * name and its index. The name is empty when nothing matched. selectCountry later expects the
     * same map back so that positions line up.
     */
    public void showCountries(Map<String, String> map, List<Country2> countries, String name, int index);
    /**
     * Same arguments as showCountries, but the index falls back to GB's position when the
     * preferred country is absent.
     */
    public void showCountriesWithDefault(Map<String, String> map, List<Country2> countries, String name, int index);
    public void setRegionEnabled(boolean b);
    public void showGdprMessage(String message);
    public String getErrorMessage(int errorCode);
    public void setCountryLoading(boolean b);
    public void hideAddressForm();
    public void showPrimaryRegions(List<String> regionPrimaryList);
    public void showRegions(List<String> regionSecondaryList);
    public String getPasswordErrorMessage(int errorCode, PasswordConfig passwordConfig);
    public void setAddressSearchVisible(boolean primary);
    public void setManualAddressVisible(boolean primary);
    public void showAddressDetails(AddressDetails address, boolean primary, String name, String country);
    public void setAddressEditable(boolean b);
    /**
     * The presenter passes true for form validation messages and false for service, lookup and
     * save errors.
     */
    public void showMessage(String message, boolean b);
    void setAddressSearchLoading(boolean b);
    public void applyLocale(String language, String countryCode, boolean b);
    public void showSuggestedAddress(AddressDetails addressDetails, boolean b, String countryName, String countryName1);
    public void setSubmitEnabled(boolean b);
    public void setAddressSearchEnabled(boolean b);
    public void showRefineMessage(String message);
    public void setRefineVisible(boolean b);
    public void clearAddressSuggestions();
    public void showAddressSummary(CustomerAddress address);
    public void setRegionSectionVisible(boolean b);
    public void showPasswordRules(String passwordRules);
    public void setSaveButtonEnabled(boolean b);
    public void showPasswordPanel();
    public void hidePasswordPanel();
    public void updateAddressView();
    public void hideFormErrors();
    public void showSavedAddress(CustomerAddress address);
    public void setAddressFormVisible(boolean b);
    public void showAddressSaved(CustomerAddress address);
    public void showAddressEditor();
    public void hideRegionSelector();
    public void showAddressForEdit(CustomerAddress address);
    public void setSelectedCountry(String name, String code);
    public void showAccountCreated(Customer2 customer);
    /**
     * Its text becomes the first entry of the county list built by loadRegions.
     */
    public String getDefaultRegion();
}
