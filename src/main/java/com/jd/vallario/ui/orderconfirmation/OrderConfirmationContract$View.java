/*
 * Declares what the order confirmation presenter pushes to its screen: the order number, delivery
 * option name, description and window, the confirmation header with the email it was sent to, and
 * plain messages.
 */
package com.jd.vallario.ui.orderconfirmation;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

public interface OrderConfirmationContract$View extends BaseView<OrderConfirmationContract$Presenter> {

    void setOrderNumber(String orderNumber);

    void setDeliveryWindow(String deliveryDate, String deliveryWindow);

    void setDeliveryOptionName(String deliveryOptionName);

    void showOrderSummary();

    /**
     * The presenter uses this context to build the network status for its conversion tracking
     * call.
     */
    Context getContext();

    void showMessage(String message);

    void showOrderConfirmation(String headerText, String emailSentTo);

    void setDeliveryOptionDescription(String deliveryOptionDescription);
}
