/*
 * Gson body for starting an iDEAL payment: the type, the issuer and the URL to return to, each
 * under its annotated key.
 */
package ideal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Body of initPayment for iDEAL. */
public class IdealInitRequest {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("issuer")
    private String issuer;
    /**
     * The return URL is sent under the JSON key "returnURL". This is a mutable bean, so each field
     * holds null until it is set.
     */
    @Expose
    @SerializedName("returnURL")
    private String returnUrl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
