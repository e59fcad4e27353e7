/*
 * Callback for in-store updates of details or payment token, or for cancellation.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

public interface KlarnaInstoreUpdateListener {
    void onDetailsUpdated(String email, String phone);

    void onPaymentUpdated(String paymentToken);

    void onUpdateCancelled();

    /**
     * Default does nothing, so implementers override it only when needed.
     */
    default void onDetailsUpdated2(String first, String second) {
    }

    default void onBackToAccount(String customerId) {
    }
}
