package com.jd.vallario.ui.checkout;

import java.util.List;

import app.callback.ResultCallback;

import cart.model.PaymentMethod2;

// Continues the checkout flow whether or not the payment methods could be fetched
class OrderDetailsPresenter$9$1 implements ResultCallback<List<PaymentMethod2>> {
    final OrderDetailsPresenterClosure9 parent;

    OrderDetailsPresenter$9$1(OrderDetailsPresenterClosure9 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(List<PaymentMethod2> result) {
        OrderDetailsPresenterClosure9 closure = this.parent;
        closure.presenter.refreshDeliveryOptions(closure.context);
    }

    @Override
    public void onError(int errorCode) {
        OrderDetailsPresenterClosure9 closure = this.parent;
        closure.presenter.refreshDeliveryOptions(closure.context);
    }
}
