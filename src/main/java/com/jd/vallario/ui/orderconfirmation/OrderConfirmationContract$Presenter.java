/*
 * Declares what the order confirmation view asks of its presenter: clearing the cart after
 * checkout, reading delivery, billing and product data for display, loading the placed order's
 * details, and sending an order conversion tracking event.
 */
package com.jd.vallario.ui.orderconfirmation;

import android.content.Context;

import app.data.model.CustomerAddress;

import com.jd.vallario.ui.BasePresenter;
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;

import app.logging.AppNetworkStatus;

import java.util.List;

import cart.model.CartProduct;

public interface OrderConfirmationContract$Presenter extends BasePresenter {

    void clearCart(Context context);

    void showDeliveryOption();

    String getDeliveryAddressText();

    List<CartProduct> getProducts();

    int getProductCount();

    /**
     * The group index uses the same positions as getProduct, and the implementation returns null
     * when no group exists at that index.
     */
    List<CartProduct> getProductSubItems(int groupIndex);

    void displayOrderNumber();

    CartProduct getProduct(int position);

    void showErrorMessage(String message);

    String getBillingAddressText();

    void showAlert(String message);

    void sendTaggStarTracking();

    boolean isCartEmpty();

    /**
     * The implementation stores the last argument as the order number that later lookups and
     * displayOrderNumber use.
     */
    void loadOrderDetails(Context context, AppNetworkStatus network, OrderTrackingService orderService, String userId);

    CustomerAddress getCheckoutSummary();

    CustomerAddress getOrderSummary();
}
