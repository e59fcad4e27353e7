/*
 * Registers itself with the given view on construction, and on retry it only asks the view to show
 * the error again, while start does nothing.
 */
package com.jd.vallario.ui.checkout.payment;

public class PaymentErrorPresenter implements PaymentErrorContract$Presenter {
    private final PaymentErrorContract$View view;

    PaymentErrorPresenter(PaymentErrorContract$View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void onRetry() {
        view.showError();
    }
}
