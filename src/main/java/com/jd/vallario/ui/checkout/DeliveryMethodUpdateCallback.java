/*
 * Receives the result of updating the cart's delivery method for OrderDetailsPresenter. On success
 * it moves on to reloading saved payment methods through the presenter's payment manager; on
 * failure it ends the progress and shows the delivery-method error. It reaches the presenter's
 * view, cartManager and paymentManager fields directly.
 */
package com.jd.vallario.ui.checkout;

import android.content.Context;

import com.scotts.menswear.R;

import app.logging.CheckoutHelper;
import app.logging.NetworkStatus2;

import app.callback.ResultCallback;

import cart.model.Cart2;

class DeliveryMethodUpdateCallback implements ResultCallback<Cart2> {
    final OrderDetailsPresenter presenter;
    final Context context;
    final NetworkStatus2 networkStatus;

    DeliveryMethodUpdateCallback(OrderDetailsPresenter orderDetailsPresenter, Context context, NetworkStatus2 networkStatus) {
        this.presenter = orderDetailsPresenter;
        this.context = context;
        this.networkStatus = networkStatus;
    }

    // Once the cart is updated, the payment methods are fetched again
    @Override
    public void onSuccess(Cart2 result) {
        // The reload callback is given this instance, and the cart's note from CheckoutHelper goes
        // along with the request.
        this.presenter.paymentManager.loadSavedPaymentMethods(this.context, this.networkStatus, new SavedPaymentMethodsReloadCallback(this), CheckoutHelper.getInstance().getNote(this.presenter.cartManager.getCart()));
    }

    @Override
    public void onError(int errorCode) {
        // The progress is hidden before the error dialog, which is not cancelable.
        this.presenter.view.showProgress(false);
        OrderDetailsContract.View orderDetailsContract$View = this.presenter.view;
        orderDetailsContract$View.showMessageDialog(orderDetailsContract$View.getResourceString(R.string.delivery_options_method_error_description_text), false);
    }
}
