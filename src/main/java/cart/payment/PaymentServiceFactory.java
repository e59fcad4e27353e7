package cart.payment;

import android.content.Context;

/** Makes the PaymentCache that PaymentManager writes the payment in progress to, over a persistent store. */
public final class PaymentServiceFactory {

    private PaymentServiceFactory() {
    }

    /**
     * Forwards only save and clear. Clear keeps the saved timestamp; PaymentTracker.reset removes
     * that through clearPayment.
     */
    public static PaymentCache createService(final PaymentPersistRepository repository) {
        return new PaymentCache() {
            @Override
            public void save(Context context, String reference, String method) {
                repository.save(context, reference, method);
            }

            @Override
            public void clear(Context context) {
                repository.clear(context);
            }
        };
    }
}
