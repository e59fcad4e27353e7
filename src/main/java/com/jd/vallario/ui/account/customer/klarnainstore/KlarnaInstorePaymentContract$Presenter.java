/*
 * Presenter contract for in-store payment; the caller supplies the context and the event to start
 * the payment with.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface KlarnaInstorePaymentContract$Presenter extends BasePresenter {
    void startPayment(Context context, KlarnaEvent klarnaEvent);
}
