package com.jd.vallario.ui.account.addressmanager;

import app.data.model.CustomerAddress;

import com.jd.vallario.ui.BaseView;

import java.util.List;

/**
 * View for the address manager. Shows the saved addresses and the result of saving or removing one.
 */
public interface AddressManagerContract$View extends BaseView<AddressManagerContract$Presenter> {


    void showAddresses(List<CustomerAddress> addresses);

    /**
     * Turns a numeric code into text; used for repository errors and for the presenter's own fixed
     * codes.
     */
    String getErrorMessage(int errorCode);

    void showMessage(String errorMessage, boolean b);

    void setLoading(boolean b);

    void onAddressSaved();

    void showInitialState();
}
