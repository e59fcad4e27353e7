/*
 * Screen-side calls the address edit presenter makes to show lookups, errors, loading and saved
 * results. Messages travel as int ids, and the screen turns an id into text through
 * getMessageText.
 */
package com.jd.vallario.ui.account.addressedit;

import app.data.model.AddressDetails;
import app.data.model.CountryResponse;

import com.jd.vallario.ui.BaseView;

import java.util.List;

public interface AddressEditContract$View extends BaseView<AddressEditContract$Presenter> {
    void applySelectedAddress(AddressDetails addressDetails);
    void showLookupResults(List<String> labels);
    void setLoading(boolean isLoading);
    void setFormVisible(boolean isLoading);
    void showErrorMessage(int messageId);
    void onAddressSaved();
    void setLookupEnabled(boolean isLoading);
    void showPostcodeHint();
    String getMessageText(int error);
    /**
     * The presenter pairs each id with a field key such as "postcode" or "last_name", so several
     * fields can share one id.
     */
    void showFieldError(int error, String fieldName);
    void showAddressDetails(CountryResponse countryResponse);

    void showNoChangeMessage();
    void showLookupError();
    void showLookupPrompt();
    void showIncompleteAddress();
    /**
     * The presenter reads this and puts it first in the county list it builds.
     */
    String getPostcodeInput();
    void fillAddressForm(AddressDetails addressDetails);
    void clearLookupFocus();
    void showFormFields();
    void showMessage(String message);


    void hideLookupPrompt();
}
