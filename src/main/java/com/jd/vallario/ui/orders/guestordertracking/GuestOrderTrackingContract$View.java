/*
 * Screen callbacks for guest order tracking: numeric validation error codes, the validated guest
 * order, and a loading state.
 */
package com.jd.vallario.ui.orders.guestordertracking;

import com.jd.vallario.ui.BaseView;

public interface GuestOrderTrackingContract$View extends BaseView<GuestOrderTrackingContract$Presenter> {

    void showErrorCode(int errorCode);

    void showGuestOrder(String orderNumber, String email, String mobile);

    void showLoading();
}
