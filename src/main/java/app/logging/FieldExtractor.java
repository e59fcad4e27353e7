/*
 * Returns single fields from payment results through one eagerly created instance, and each method
 * gives null for a null argument. What a method returns is the field its body reads:
 * getBillingStreet and getBillingPostcode give the order payment's amount value and currency, and
 * getBillingState gives its gateway. Several other methods give a token, a redirect URL or a
 * payment ID.
 */
package app.logging;

import afterpay.AfterpayCheckout;
import clearpay.ClearPayInitResult;
import hoolah.HoolahInitResult;
import klarna.KlarnaCredit;
import laybuy.LaybuyInitResult;
import paypal.PayPalCheckout;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.OrderPayment;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentRecord;

/**
 * Null-safe field access for payment models.
 */
public class FieldExtractor {

    private static FieldExtractor instance = new FieldExtractor();

    public static FieldExtractor getInstance() {
        return instance;
    }

    public String getLabel(AfterpayCheckout model) {
        return model != null ? model.getToken() : null;
    }

    public String getBillingStreet(OrderPayment model) {
        return model != null ? model.getAmount().getAmount() : null;
    }

    public String getPhone(ClearPayInitResult model) {
        return model != null ? model.getRedirectUrl() : null;
    }

    public String getBillingPostcode(OrderPayment model) {
        return model != null ? model.getAmount().getCurrency() : null;
    }

    public String getBillingState(OrderPayment model) {
        return model != null ? model.getGateway() : null;
    }

    public String getCardType(HoolahInitResult model) {
        return model != null ? model.getRedirectUrl() : null;
    }

    /**
     * Returns the same payment ID as getTransactionRef.
     */
    public String getCardHolder(PaymentRecord model) {
        return model != null ? model.getPaymentId() : null;
    }

    public String getCardExpiry(KlarnaCredit model) {
        return model != null ? model.getToken() : null;
    }

    public String getTransactionRef(PaymentRecord model) {
        return model != null ? model.getPaymentId() : null;
    }

    public String getTransactionStatus(PaymentRecord model) {
        return model != null ? model.getStatus() : null;
    }

    public String getPaymentMessage(OrderPayment model) {
        // Prefers the order client ID and falls back to the order ID when that is null.
        return model != null ? (model.getOrderClientId() != null ? model.getOrderClientId() : model.getOrderId()) : null;
    }

    public String getErrorMessage(PayPalCheckout model) {
        return model != null ? model.getRedirectUrl() : null;
    }

    /**
     * True only when the Afterpay redirect URL is present and non-empty; a null argument gives
     * false.
     */
    public boolean hasValue(AfterpayCheckout credit) {
        boolean status = false;
        if(credit != null) {
            String candidate = credit.getRedirectUrl();
            status = candidate != null && candidate.length() > 0;
        }

        return status;
    }

    /** The PayPal payment's id, which its init call answers as its message. */
    public String extractPaymentId(PayPalCheckout model) {
        return model != null ? model.getMessage() : null;
    }
}
