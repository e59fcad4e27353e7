/*
 * Declares what a payment presenter can ask of its screen. It offers display calls for addresses,
 * errors, payment details, order summaries, steps and confirmation, and getters that read the
 * user's current input, such as postcode, email, voucher code, security code, cardholder name,
 * selected card id and billing postcode. It extends BaseView typed to PaymentContract$Presenter,
 * which pairs each view with that presenter interface.
 */
package com.jd.vallario.ui.checkout.payment;

import android.content.Context;

import app.data.model.CustomerAddress;
import app.data.model.Customer2;

import cart.model.Cart2;
import cart.model.CartProduct;

import com.jd.vallario.ui.BaseView;

import java.util.List;
import java.util.Map;

import rendavo.RendavoPurchaseItem;

import cart.model.DeliveryOption;

public interface PaymentContract$View extends BaseView<PaymentContract$Presenter>{

    public void showVoucherError(String message);

    public void showAddress(String firstName, String lastName, String postCode);

    public void setSaveCardChecked(boolean value);

    public String getPostcode();

    public String getEmail();

    public String getVoucherCode();

    public void showMessage(String message);

    public Context getContext();

    public String getSecurityCode();

    public String getCardholderName();

    public void showPaymentError(String message);

    /**
     * Takes fourteen positional arguments, several sharing a type (String, List<CartProduct>), so
     * the compiler cannot catch swapped arguments, and callers and implementers must keep the
     * declared order.
     */
    public void showPaymentDetails(String username,
                                          String card_number,
                                          String date,
                                          String securityCode,
                                          CustomerAddress address,
                                          String amount,
                                          List<CartProduct> productList,
                                          List<CartProduct> defaultReccomendationList,
                                          String purchaseId,
                                          List<RendavoPurchaseItem> productPurchased, String orderId,
                                          Cart2 newCart, Customer2 customer, List<DeliveryOption> paymentDetails);

    void showOrderSummary(Map<String, Object> summary);

    void showStep(int position);

    void showNoCards();

    void showConfirmation();

    void hideProgress();

    void hideKeyboard();

    String getSelectedCardId();

    String getBillingPostcode();
}
