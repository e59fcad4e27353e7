/*
 * Lists everything the order detail screen can be told to show: loading and progress states,
 * status, dates, ETA and delivery range, totals and item count, customer and address blocks,
 * product lines, delivery, payment and shipping details, carrier tracking, and the tracking and
 * cancel dialogs.
 */
package com.jd.vallario.ui.orders.orderdetails;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import com.vallario.domain.entities.customer.Address;
import order.model.OrderLine;
import order.model.OrderStatusEntry;
import order.model.OrderTracking;

import nq.DeliveryDetails;

public interface OrderDetailContractV2$View extends BaseView<OrderDetailContractV2$Presenter> {
    void setLoadingVisible(boolean show);

    void setDataForTracking(OrderTracking order);

    void setStatusText(String orderStatus);

    void setOrderDate(String purchaseDate);

    void setETADescriptionLine(String etaDescription);

    void setEtaText(String deliveryETA);

    void setCustomerName(String customerName);

    void setOrderTotalText(String orderTotal);

    void showProductList(List<? extends OrderLine> orderLines);

    void setOrderNumberText(String orderNumber);

    void showOrderHeader(Address header);

    void showDeliveryInfo(DeliveryDetails delivery);

    /**
     * The parameter named accessToken carries an OrderTracking object, not a token string.
     */
    void showTrackingDialog(Context context, boolean localCache, OrderTracking accessToken);

    void showPaymentInfo(boolean result, DeliveryDetails billing);

    void showOrderStatus(Address orderTracking);

    /**
     * The first argument is the list of order status entries, shown together with an email and a
     * boolean flag.
     */
    void showItems(List<? extends OrderStatusEntry> tracking, String email, boolean result);

    void showShippingInfo(DeliveryDetails tracking);

    void showCancelDialog();

    void setCarrierName(String carrierName);

    void setTrackingNumber(String trackingNumber);

    void setDeliveryDate(String deliveryDate);

    /**
     * Controls whether the cancel action can be used; showCancelDialog opens the dialog itself.
     */
    void setCancelEnabled(boolean enabled);

    void hideEtaLine();

    void showProgress();

    void setVisible(boolean visible);

    void setItemCount(int itemCount);

    void hideProgress();

    /**
     * The start and end of the delivery range arrive as two separate strings.
     */
    void setDeliveryRange(String from, String to);
}
