package com.jd.vallario.ui.checkout;

import android.content.Context;

import com.scotts.menswear.R;

import app.logging.CheckoutHelper;
import common.NetworkStatus;

import app.callback.ResultCallback;

import cart.Cart;

class OrderDetailsPresenterClosure9 implements ResultCallback<Cart> {
    final OrderDetailsPresenter presenter;
    final Context context;
    final NetworkStatus networkStatus;

    OrderDetailsPresenterClosure9(OrderDetailsPresenter orderDetailsPresenter, Context context, NetworkStatus networkStatus) {
        this.presenter = orderDetailsPresenter;
        this.context = context;
        this.networkStatus = networkStatus;
    }

    // Once the cart is updated, the payment methods are fetched again
    @Override
    public void onSuccess(Cart result) {
        this.presenter.paymentRepository.fetchPaymentMethods(this.context, this.networkStatus, new OrderDetailsPresenter$9$1(this), CheckoutHelper.getInstance().getNote(this.presenter.checkoutManager.getSubtotal()));
    }

    @Override
    public void onError(int errorCode) {
        this.presenter.view.setLoading(false);
        OrderDetailsContract$View orderDetailsContract$View = this.presenter.view;
        orderDetailsContract$View.showSnackbar(orderDetailsContract$View.getString(R.string.delivery_options_method_error_description_text), false);
    }
}
