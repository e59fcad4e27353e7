/*
 * Presenter operations for the guest order tracking screen: checking a guest's lookup details and
 * refreshing the shown order.
 */
package com.jd.vallario.ui.orders.guestordertracking;

import com.jd.vallario.ui.BasePresenter;

import app.logging.NetworkStatus2;

public interface GuestOrderTrackingContract$Presenter extends BasePresenter {
    void trackGuestOrder(NetworkStatus2 network, String orderNumber, String email, String mobile, String lastName);

    void refreshOrder();
}
