/*
 * View contract for in-store payment, with a single call that shows the payment screen.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import com.jd.vallario.ui.BaseView;

public interface KlarnaInstorePaymentContract$View extends BaseView<KlarnaInstorePaymentContract$Presenter> {
    void showPaymentScreen();
}
