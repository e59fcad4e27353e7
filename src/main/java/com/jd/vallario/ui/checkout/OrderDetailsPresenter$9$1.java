package com.jd.vallario.ui.checkout;

import java.util.List;

import app.callback.ResultCallback;

import cart.PaymentMethod;

// Continues the checkout flow whether or not the payment methods could be fetched
class OrderDetailsPresenter$9$1 implements ResultCallback<List<PaymentMethod>> {
    final OrderDetailsPresenterClosure9 parent;

    OrderDetailsPresenter$9$1(OrderDetailsPresenterClosure9 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(List<PaymentMethod> result) {
        OrderDetailsPresenterClosure9 closure = this.parent;
        closure.presenter.afterPaymentMethodsLoaded(closure.context);
    }

    @Override
    public void onError(int errorCode) {
        OrderDetailsPresenterClosure9 closure = this.parent;
        closure.presenter.afterPaymentMethodsLoaded(closure.context);
    }
}
