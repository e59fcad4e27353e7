/*
 * Declares what the customer details presenter can ask of its screen: looking up message text by
 * code, showing per-field errors and field values, toggling loading and showing messages.
 */
package com.jd.vallario.ui.account.details;

import com.jd.vallario.ui.BaseView;

public interface CustomerDetailsContract$View extends BaseView<CustomerDetailsContract$Presenter> {

    /**
     * Turns a numeric message code into display text; the presenter passes both its own fixed
     * codes and error codes returned by the repository.
     */
    String getMessage(int code);

    void showSuccess();

    void showPhoneError(String error);

    void showLastNameError(String error);

    void setFieldValue(String field, String value);

    void setLoading(boolean loading);

    void showForm();

    void showMessage(String message, boolean isError);

    void showAddressError(String error);

    void showFirstNameError(String error);
}
