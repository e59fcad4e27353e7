/*
 * Gson body with the payment type and the chosen iDEAL issuer, sent under "type" and "issuer". A
 * field left unset holds null.
 */
package ideal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Body of the iDEAL process call. */
public class IdealCompleteRequest {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("issuer")
    private String issuer;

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
}
