/*
 * Adds a single retry action to the BasePresenter contract.
 */
package com.jd.vallario.ui.checkout.payment;

import com.jd.vallario.ui.BasePresenter;

public interface PaymentErrorContract$Presenter extends BasePresenter {
    void onRetry();
}
