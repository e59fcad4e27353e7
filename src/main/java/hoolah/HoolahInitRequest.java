/*
 * Gson body for starting a Hoolah payment. Each field is written under the JSON key in its
 * annotation, and a field left unset holds null.
 */
package hoolah;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Body of initPayment for Hoolah: the return URLs and the payment type. */
public class HoolahInitRequest {

    /**
     * The success URL goes out under the key "confirmURL" and the cancel URL under "cancelURL",
     * not under their Java names.
     */
    @Expose
    @SerializedName("confirmURL")
    private String successUrl;
    @Expose
    @SerializedName("cancelURL")
    private String cancelUrl;
    @Expose
    @SerializedName("type")
    private String type;

    public String getSuccessUrl() {
        return successUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
