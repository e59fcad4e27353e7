/*
 * Callbacks an orders screen uses to toggle loading, report that orders loaded, and request
 * tracking of an order by number, either with customer email and phone or as a guest order with an
 * email.
 */
package com.jd.vallario.ui.orders;

public interface OnOrdersInteractionListener {
    void setLoading(boolean show);

    void onOrdersLoaded();

    void onOrderTrackingRequested(String orderNumber, boolean localCache, String custEmail, String custPhone);

    void onGuestOrderRequested(String orderNumber, boolean localCache, String orderEmail);
}
