/*
 * Callback for a list of saved payment methods; both outcomes make the parent's presenter refresh
 * delivery options with the parent's context, and the list or error code itself is never read.
 */
package com.jd.vallario.ui.checkout;

import java.util.List;

import app.callback.ResultCallback;

import cart.model.PaymentMethod2;

// Continues the checkout flow whether or not the payment methods could be fetched
class SavedPaymentMethodsReloadCallback implements ResultCallback<List<PaymentMethod2>> {
    /**
     * Supplies both the presenter and the context for the refresh; it is read on each callback
     * rather than captured at construction.
     */
    final DeliveryMethodUpdateCallback parent;

    SavedPaymentMethodsReloadCallback(DeliveryMethodUpdateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(List<PaymentMethod2> result) {
        this.parent.presenter.refreshDeliveryOptions(this.parent.context);
    }

    @Override
    public void onError(int errorCode) {
        this.parent.presenter.refreshDeliveryOptions(this.parent.context);
    }
}
