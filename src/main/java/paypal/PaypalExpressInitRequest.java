/*
 * Request body Gson writes for the init call, holding the two return URLs set by the caller.
 */
package paypal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Body of the PayPal Express init call: the return URLs. */
public class PaypalExpressInitRequest {

    /**
     * Written under the key confirmURL, not the field's name; renaming the field keeps the key.
     */
    @Expose
    @SerializedName("confirmURL")
    private String successUrl;
    /**
     * Written under the key cancelURL.
     */
    @Expose
    @SerializedName("cancelURL")
    private String failureUrl;

    public String getSuccessUrl() {
        return successUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public String getFailureUrl() {
        return failureUrl;
    }

    public void setFailureUrl(String failureUrl) {
        this.failureUrl = failureUrl;
    }
}
