package checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of initPayment for iDEAL: the bank page to open. */
public class IdealCheckout {

    /**
     * The JSON key is "redirectURL"; Gson maps it by the annotation, not the field name.
     */
    @Expose
    @SerializedName("redirectURL")
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
