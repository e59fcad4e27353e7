/*
 * Declares the operations a view may request from its payment presenter, extending BasePresenter,
 * and carries no behaviour of its own. Most calls take a Context from the caller. Saved cards are
 * addressed by id in onCardChanged and selectCard but by list position in removeSavedCard, so the
 * caller's card list and the presenter's must stay in the same order.
 */
package com.jd.vallario.ui.checkout.payment;

import android.content.Context;

import app.logging.NetworkStatus2;

import cart.payment.PaymentManager;

import com.jd.vallario.ui.BasePresenter;

public interface PaymentContract$Presenter extends BasePresenter {

    void loadPaymentMethods(Context context);

    void selectPaymentMethod(Context context, PaymentManager.PaymentMethod2 method);

    void startWalletPayment(Context context, String paymentMethod);

    void submitOrder(int requestCode, Context context, NetworkStatus2 networkStatus2, boolean saveCard);

    void applyVoucher(Context context, String voucherCode);

    void removeVoucher(Context context, String voucherCode);

    void loadSavedCards(Context context);

    void onCardChanged(String selectedCardId);

    void removeSavedCard(Context context, int position);

    void saveBillingAddress(Context context, String postcode, String address, String city);

    void validateForm(Context context);

    void fetchCardDetails(Context context, String paymentReference);

    void selectCard(String cardId);
}
