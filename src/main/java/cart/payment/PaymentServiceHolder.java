package cart.payment;

/** Holds the one store of the payment in progress. */
public final class PaymentServiceHolder {

    private static PaymentPersistRepository service;

    private PaymentServiceHolder() {
    }

    /**
     * Synchronized so that concurrent first calls still share one repository.
     */
    public static synchronized PaymentPersistRepository getService() {
        if (service == null) {
            service = new PaymentPersistRepository();
        }
        return service;
    }
}
