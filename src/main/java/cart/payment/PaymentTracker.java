package cart.payment;

import android.content.Context;

/** Follows the payment in progress (kept by {@link PaymentPersistRepository}) until its order is placed. */
public class PaymentTracker {

    private final PaymentPersistRepository repository;

    public PaymentTracker(PaymentPersistRepository repository) {
        this.repository = repository;
    }

    /** The order is placed: the payment in progress is no longer followed. */
    public void reset(Context context) {
        // Unlike PaymentCache.clear, this also drops the timestamp, so getPaymentTimestamp reads 0
        // afterwards.
        repository.clearPayment(context);
    }
}
