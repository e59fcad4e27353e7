package cart.payment;

import android.content.Context;

/**
 * Keeps the reference of a payment that has been started (token, payment id or redirect URL) together with the
 * name of its method, so that an unfinished payment can be picked up again; cleared once the payment completes.
 */
public interface PaymentCache {
    /**
     * Stores the reference and method of a payment just started. A later save replaces them.
     */
    void save(Context context, String reference, String method);
    /**
     * Called once the payment completes, so that a later start does not pick it up again.
     */
    void clear(Context context);
}
