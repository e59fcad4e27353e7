/*
 * View side of gift card customisation: submitting the built delivery, showing the picked date and
 * time, and per-field error flags.
 */
package com.jd.vallario.ui.giftcards.fragments;

import com.jd.vallario.ui.BaseView;

import app.giftcard.GiftCardDelivery;

public interface GiftCardCustomisationContract$View extends BaseView<GiftCardCustomisationContract$Presenter> {

    void submitRequest(GiftCardDelivery delivery);

    void showSelectedDate(String year, String month, String day);

    void showSelectedTime(String hour, String minute);

    void setRecipientError(boolean error);

    void setEmailError(boolean error);

    void setPhoneError(boolean error);

    void setSenderError(boolean error);

    void setMessageError(boolean isEmail, boolean error);

}
