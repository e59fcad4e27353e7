/*
 * Checks guest order lookup input and hands valid details to the view. No request is made here,
 * and refreshing only puts the view into its loading state.
 */
package com.jd.vallario.ui.orders.guestordertracking;

import validators.PairValidator;

import app.logging.NetworkStatus2;

import app.orders.OrderTrackingRepository;

public class GuestOrderTrackingPresenter implements GuestOrderTrackingContract$Presenter {

    private GuestOrderTrackingContract$View view;
    private OrderTrackingRepository orderService;

    public GuestOrderTrackingPresenter(GuestOrderTrackingContract$View view, OrderTrackingRepository orderService) {
        this.view = view;
        this.orderService = orderService;
        view.setPresenter(this);
    }

    @Override
    public void trackGuestOrder(NetworkStatus2 network, String orderNumber, String email, String mobile, String lastName) {
        // A missing order number is reported as code 6 before the contact details are checked, so
        // input missing both gets only code 6.
        if (orderNumber == null || orderNumber.isEmpty()) {
            view.showErrorCode(6);
            return;
        }
        // Either a valid email or a non-empty mobile is enough; code 11 means neither is present.
        // An invalid email with a non-empty mobile passes.
        if (!PairValidator.isValidEmail(email) && (mobile == null || mobile.isEmpty())) {
            view.showErrorCode(11);
            return;
        }
        // Only the order number, email and mobile go to the view; the network status and last name
        // are not passed on.
        view.showGuestOrder(orderNumber, email, mobile);
    }

    @Override
    public void refreshOrder() {
        view.showLoading();
    }

    @Override
    public void start() {
    }
}
