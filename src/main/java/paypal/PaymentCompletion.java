/*
 * Gson-mapped fields with plain getters and setters; nothing is computed here.
 */
package paypal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of the PayPal Express complete call. */
public class PaymentCompletion {

    /**
     * A primitive, so a response without the success key leaves it false.
     */
    @Expose
    @SerializedName("success")
    private boolean success;
    /**
     * The JSON key is orderID, spelled differently from the field; renaming the field leaves the
     * key as it is.
     */
    @Expose
    @SerializedName("orderID")
    private String orderId;
    @Expose
    @SerializedName("reference")
    private String reference;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
