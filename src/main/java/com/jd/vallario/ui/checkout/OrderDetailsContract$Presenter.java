/*
 * Declares the operations a checkout screen hands off to its presenter: loading the cart,
 * customer, saved addresses, delivery options, stores, loyalty and payment methods, changing those
 * selections, and validating, submitting and paying for the order. Most loading and selection
 * methods take an Android Context, and network-bound ones such as voucher, address lookup and
 * iDEAL calls take a NetworkStatus as well or instead. One OrderDetailsCallback can be stored
 * through setCallback and read back through getCallback, while several methods also receive a
 * callback for that single call.
 */
package com.jd.vallario.ui.checkout;

import android.content.Context;
import android.os.Bundle;

import app.data.model.AddressDetails;
import app.data.model.CustomerAddress;

import com.jd.vallario.ui.BasePresenter;

import orderdetails.OrderDetailsCallback;

import common.NetworkStatus;

import java.util.List;

import app.callback.ResultCallback;

import checkoutdata.IdealCheckout;

import cart.PaymentMethod;

import basket.CartItem;

/**
 * The pairing with the view is declared on the view side, whose BaseView type argument names this
 * interface.
 */
public interface OrderDetailsContract$Presenter extends BasePresenter {

    void applyVoucher(String code, Context context, NetworkStatus networkStatus);

    String getCustomerEmail();

    void loadCart(Context context);

    void loadDeliveryOptions(Context context);

    void refreshOrder(Context context, OrderDetailsCallback callback);

    void selectDeliveryMethod(Context context, String methodId);

    void setCallback(OrderDetailsCallback callback);

    void clearDeliveryOptions();

    void selectPredictedAddress(AddressDetails addressDetails);

    OrderDetailsCallback getCallback();

    void onViewResumed();

    void onViewPaused();

    void onPaymentMethodsLoaded(Context context, List<PaymentMethod> paymentMethods);

    void lookupAddressDetails(NetworkStatus networkStatus, AddressDetails addressDetails);

    void loadCustomer(Context context);

    void validateOrder(Context context);

    /**
     * Turns a payment method id into a list position, the int form that selectPaymentMethod takes
     * here and setSelectedPaymentMethod takes on the view.
     */
    int getPaymentMethodPosition(String paymentMethodId);

    void loadStores(Context context);

    /**
     * The isBilling flag chooses which role, billing or delivery, the chosen address fills;
     * searchAddresses and showAddresses carry the same flag.
     */
    void selectAddress(Context context, CustomerAddress address, int position, boolean isBilling, OrderDetailsCallback callback);

    void resetPayment();

    List<CartItem> getCartItems();

    void placeOrder(Context context);

    void updateItemQuantity(Context context, CartItem item, int quantity, String size, OrderDetailsCallback callback);

    void cancelRequests();

    void onAddressCleared();

    void searchAddresses(NetworkStatus networkStatus, String query, boolean isBilling);

    void selectPaymentMethod(Context context, int position);

    void setDeliveryAddress(CustomerAddress address);

    void loadSavedAddresses(Context context);

    void startPayment(Context context);

    String getCurrency();

    void restoreState(Context context, Bundle savedInstanceState);

    /**
     * Selection is by position, so the index must match the order of the options last shown on the
     * view.
     */
    void selectDeliveryOption(Context context, int position);

    void clearVoucher();

    void setGuestCheckout(boolean guestCheckout);

    String getBillingCountry();

    String getDeliveryCountry();

    void showAddresses(Context context, List<CustomerAddress> addresses, boolean isBilling);

    void changeItemSize(CartItem item, Context context, int position, String size, OrderDetailsCallback callback, String sku);

    void loadLoyalty(Context context);

    void loadCheckoutDetails(Context context);

    void releaseResources();

    void updatePaymentMethods(Context context, List<PaymentMethod> paymentMethods, OrderDetailsCallback callback);

    void removeVoucher(NetworkStatus networkStatus, String code);

    void setDeliveryType(int deliveryType);

    void saveAddress(CustomerAddress address, NetworkStatus networkStatus);

    void setMarketingOptIn(Context context, boolean optIn);

    String getPostcode();

    void submitOrder(Context context, OrderDetailsCallback callback);

    void selectCollectionPoint(Context context, String storeId, String storeName, OrderDetailsCallback callback, String deliveryMethodId);

    /**
     * Delivers its IdealCheckout result through the ResultCallback argument rather than through an
     * OrderDetailsCallback, and needs both the issuer id and a return url.
     */
    void startIdealCheckout(Context context, NetworkStatus networkStatus, String issuerId, String returnUrl, ResultCallback<IdealCheckout> callback);

    void updateContactDetails(Context context, String email, String phone);
}
