/*
 * Holds the two values Gson reads from the response: the redirect URL and a message.
 */
package paypal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of the PayPal Express init call. */
public class PayPalCheckout {
    /**
     * Filled from the key PayPalCheckoutRedirectURL; it has no setter, so only deserialisation
     * sets it.
     */
    @Expose
    @SerializedName("PayPalCheckoutRedirectURL")
    private String redirectUrl;


    /**
     * Read from the key message; the setter lets code replace it after parsing.
     */
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
