/*
 * View side of the balance check: button state, balance with date, card type, errors and string
 * lookup.
 */
package com.jd.vallario.ui.giftcards.fragments;

import com.jd.vallario.ui.BaseView;

import java.util.Date;

public interface GiftCardBalanceContract$View extends BaseView<GiftCardBalanceContract$Presenter> {

    void init();

    void setButtonEnabled(boolean enabled);

    void showBalance(String amount, Date date);

    void showCardType(String cardText);

    void finishInput();

    void showError(String message);

    String resolveString(int id);

}
