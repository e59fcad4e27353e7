/*
 * Holds the two return URLs as mutable fields. Gson writes them under the keys in @SerializedName,
 * not under the field names.
 */
package afterpay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Body of the Afterpay init and complete calls: the return URLs. */
public class AfterpayCompleteRequest {

    /**
     * Sent as "confirmationURL", so renaming the field leaves the wire key unchanged.
     */
    @Expose
    @SerializedName("confirmationURL")
    private String successUrl;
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
