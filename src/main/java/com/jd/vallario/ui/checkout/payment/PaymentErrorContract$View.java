/*
 * Adds a single showError display call to the BaseView contract.
 */
package com.jd.vallario.ui.checkout.payment;

import com.jd.vallario.ui.BaseView;

public interface PaymentErrorContract$View extends BaseView<PaymentErrorContract$Presenter> {
    void showError();
}
